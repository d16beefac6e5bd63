/*
 * Factory lambda that Koin calls to build a MainViewModel. It resolves MainRepository from the
 * scope Koin passes in and hands it to the constructor. ViewModelModule registers INSTANCE as a
 * Kind.Factory definition, so each call yields a new view model, while the repository is
 * CoreModule's single instance.
 */
package app.di;

import com.my.wifi.onekey.vm.MainViewModel;

import app.datasource.MainRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class MainViewModelDefinition extends Lambda<MainViewModel> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, MainViewModel> {
    public static final MainViewModelDefinition INSTANCE = new MainViewModelDefinition();

    public MainViewModelDefinition() {
        super(2);
    }

    @Override
    public final MainViewModel invoke(org.koin.core.scope.Scope $this$viewModel, org.koin.core.parameter.DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The cast assumes get returns a MainRepository for that class key.
        return new MainViewModel((MainRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(MainRepository.class), null, null));
    }
}
