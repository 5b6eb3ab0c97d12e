package app.dialog;

import app.lighter.repository.LighterSelecterRepository;
import f.p.u;
import f.p.x;
import kotlin.jvm.internal.Intrinsics;

/**
 * Ignores the requested class and always returns a LighterViewModel. Asking for any other type
 * fails at the caller's cast.
 */
public final class LighterViewModelFactory extends x {
    public LighterSelecterRepository repository;

    @Override
    public <T extends u> T a(Class<T> cls) {
        Intrinsics.checkParameterIsNotNull(cls, "modelClass");
        LighterSelecterRepository lighterSelecterRepository = this.repository;
        if (lighterSelecterRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRepository");
        }
        return (T) new LighterViewModel(lighterSelecterRepository);
    }

    public LighterViewModelFactory(LighterSelecterRepository lighterSelecterRepository) {
        Intrinsics.checkParameterIsNotNull(lighterSelecterRepository, "repository");
        this.repository = lighterSelecterRepository;
    }
}
