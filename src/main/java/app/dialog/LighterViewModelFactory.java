/*
 * Builds LighterViewModel instances for a ViewModelProvider, giving each one the repository passed
 * to the factory's constructor.
 */
package app.dialog;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lighter.repository.LighterSelecterRepository;
import kotlin.jvm.internal.Intrinsics;

public final class LighterViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public LighterSelecterRepository repository;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        LighterSelecterRepository lighterSelecterRepository = this.repository;
        if (lighterSelecterRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRepository");
        }
        // Every requested class gets a LighterViewModel, and the cast is unchecked, so asking for
        // another ViewModel type fails only where the caller uses the result as that type.
        return (T) new LighterViewModel(lighterSelecterRepository);
    }

    public LighterViewModelFactory(LighterSelecterRepository lighterSelecterRepository) {
        Intrinsics.checkParameterIsNotNull(lighterSelecterRepository, "repository");
        this.repository = lighterSelecterRepository;
    }
}
