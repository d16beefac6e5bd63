package app.di;

import com.my.wifi.onekey.vm.MainViewModel;
import com.my.wifi.onekey.vm.SplashViewModel;

import i.b.c.e.b;
import i.b.c.e.c;
import i.b.c.e.d_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ViewModelModule extends Lambda implements Function1 {
    public static final ViewModelModule INSTANCE = new ViewModelModule();

    public ViewModelModule() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        register((i.b.c.i.a) o);
        return Unit.INSTANCE;
    }

    /**
     * Registers both view models with the kind c.Factory, unlike CoreModule's c.Single. The
     * qualifier and scope are null, and override is false.
     */
    public final void register(i.b.c.i.a $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");

        SplashViewModelDefinition definition = SplashViewModelDefinition.INSTANCE;
        i.b.c.i.a module = $this$module;
        i.b.c.k.a qualifier = null;
        boolean override = false;
        b definitions = b.a;
        i.b.c.k.a scopeName = null;
        c kind = c.Factory;
        i.b.c.e.a beanDefinition = new i.b.c.e.a(qualifier, scopeName, Reflection.getOrCreateKotlinClass(SplashViewModel.class));
        beanDefinition.j(definition);
        beanDefinition.k(kind);
        // The d_2 gets a third argument of 1 here. CoreModule's calls omit it.
        module.a(beanDefinition, new d_2(false, override, 1));
        // This runs only after module.a has received the definition, and for each definition
        // separately.
        i.b.b.a.c.a.a(beanDefinition);


        MainViewModelDefinition definition1 = MainViewModelDefinition.INSTANCE;
        i.b.c.k.a qualifier1 = null;
        boolean override1 = false;
        b definitions1 = b.a;
        c kind1 = c.Factory;
        i.b.c.e.a newDefinition1 = new i.b.c.e.a(qualifier1, null, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        newDefinition1.j(definition1);
        newDefinition1.k(kind1);
        i.b.c.e.a beanDefinition1 = newDefinition1;

        // Same sequence as the splash block: add the definition, then pass it to i.b.b.a.c.a.a.
        module.a(beanDefinition1, new d_2(false, override1, 1));
        i.b.b.a.c.a.a(beanDefinition1);


    }
}
