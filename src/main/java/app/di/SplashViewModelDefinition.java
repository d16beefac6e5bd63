package app.di;

import com.my.wifi.onekey.vm.SplashViewModel;

import app.datasource.SplashRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SplashViewModelDefinition extends Lambda<SplashViewModel> implements Function2<i.b.c.m.a, i.b.c.j.a, SplashViewModel> {
    public static final SplashViewModelDefinition INSTANCE = new SplashViewModelDefinition();

    public SplashViewModelDefinition() {
        super(2);
    }

    @Override
    public final SplashViewModel invoke(i.b.c.m.a $this$viewModel, i.b.c.j.a it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        i.b.c.k.a qualifier = null;
        // The cast assumes d returns a SplashRepository for that class key.
        return new SplashViewModel((SplashRepository) $this$viewModel.d(Reflection.getOrCreateKotlinClass(SplashRepository.class), qualifier, null));
    }
}
