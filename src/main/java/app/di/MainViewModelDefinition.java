package app.di;

import com.my.wifi.onekey.vm.MainViewModel;

import app.datasource.MainRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class MainViewModelDefinition extends Lambda<MainViewModel> implements Function2<i.b.c.m.a, i.b.c.j.a, MainViewModel> {
    public static final MainViewModelDefinition INSTANCE = new MainViewModelDefinition();

    public MainViewModelDefinition() {
        super(2);
    }

    @Override
    public final MainViewModel invoke(i.b.c.m.a $this$viewModel, i.b.c.j.a it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        i.b.c.k.a qualifier = null;
        // The cast assumes d returns a MainRepository for that class key.
        return new MainViewModel((MainRepository) $this$viewModel.d(Reflection.getOrCreateKotlinClass(MainRepository.class), qualifier, null));
    }
}
