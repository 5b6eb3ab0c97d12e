/*
 * Declares no methods; the repository casts it to the Room implementation to reach the database.
 */
package app.lighter.database.dao;

public interface LighterSelecterDao {
}
