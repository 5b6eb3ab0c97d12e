package app.dialog

/**
 * Leaves every result to the loader itself by returning false on both success and failure.
 */
class TopImageRequestListener : g.c.a.v.c<String, g.c.a.r.k.e.b> {
    override fun a(resource: g.c.a.r.k.e.b?, model: String?, target: g.c.a.v.g.j_2<g.c.a.r.k.e.b>?, isFromMemoryCache: Boolean, isFirstImage: Boolean): Boolean {
        return false
    }

    override fun a(exc: Exception?, model: String?, target: g.c.a.v.g.j_2<g.c.a.r.k.e.b>?, isFirstImage: Boolean): Boolean {
        return false
    }

}
