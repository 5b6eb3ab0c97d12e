/*
 * Backs the lighter list screen with one repository. It exposes every stored LighterSelecter as
 * LiveData read through the repository's DAO, and it forwards saves to the repository's insert.
 */
package app.dialog;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import app.lighter.database.dao.LighterSelecterDaoImpl;
import app.lighter.database.entity.LighterSelecter;
import app.lighter.repository.LighterSelecterRepository;
import kotlin.jvm.internal.Intrinsics;

public final class LighterViewModel extends ViewModel {
    public LighterSelecterRepository repository;

    /**
     * Reads through repository.dao cast to LighterSelecterDaoImpl, so a DAO of any other type
     * throws ClassCastException here.
     */
    public final LiveData<List<LighterSelecter>> getLighters() {
        LighterSelecterRepository repository = this.repository;
        // The field is public and can be nulled after construction; this guard turns that case
        // into an UninitializedPropertyAccessException.
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRepository");
        }
        return ((LighterSelecterDaoImpl) repository.dao).getAllLighterSelecters();
    }

    public final void saveSelecter(LighterSelecter lighterSelecter) {
        Intrinsics.checkParameterIsNotNull(lighterSelecter, "lighterSelecter");
        LighterSelecterRepository lighterSelecterRepository = this.repository;
        if (lighterSelecterRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRepository");
        }
        // Insert and its threading are left entirely to the repository.
        lighterSelecterRepository.insert(lighterSelecter);
    }

    public LighterViewModel(LighterSelecterRepository lighterSelecterRepository) {
        Intrinsics.checkParameterIsNotNull(lighterSelecterRepository, "repository");
        this.repository = lighterSelecterRepository;
    }
}
