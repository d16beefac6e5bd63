/*
 * Factory lambda that Koin calls to build a SplashViewModel. It resolves SplashRepository from the
 * scope Koin passes in and hands it to the constructor. ViewModelModule registers INSTANCE as a
 * Kind.Factory definition, so each call yields a new view model, while the repository is
 * CoreModule's single instance.
 */
package app.di;

import com.my.wifi.onekey.vm.SplashViewModel;

import app.datasource.SplashRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SplashViewModelDefinition extends Lambda<SplashViewModel> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, SplashViewModel> {
    public static final SplashViewModelDefinition INSTANCE = new SplashViewModelDefinition();

    public SplashViewModelDefinition() {
        super(2);
    }

    @Override
    public final SplashViewModel invoke(org.koin.core.scope.Scope $this$viewModel, org.koin.core.parameter.DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The cast assumes get returns a SplashRepository for that class key.
        return new SplashViewModel((SplashRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SplashRepository.class), null, null));
    }
}
