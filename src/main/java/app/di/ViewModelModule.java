package app.di;

import com.my.wifi.onekey.vm.MainViewModel;
import com.my.wifi.onekey.vm.SplashViewModel;

import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;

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
        register((org.koin.core.module.Module) o);
        return Unit.INSTANCE;
    }

    /**
     * Registers both view models with the kind Kind.Factory, unlike CoreModule's Kind.Single. The
     * qualifier and scope are null, and override is false.
     */
    public final void register(org.koin.core.module.Module $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");

        org.koin.core.definition.BeanDefinition beanDefinition = new org.koin.core.definition.BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(SplashViewModel.class));
        beanDefinition.setDefinition(SplashViewModelDefinition.INSTANCE);
        beanDefinition.setKind(Kind.Factory);
        $this$module.declareDefinition(beanDefinition, new Options(false, false));
        // This runs only after declareDefinition has received the definition, and for each
        // definition separately.
        org.koin.androidx.viewmodel.dsl.ModuleExtKt.setIsViewModel(beanDefinition);


        org.koin.core.definition.BeanDefinition beanDefinition1 = new org.koin.core.definition.BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        beanDefinition1.setDefinition(MainViewModelDefinition.INSTANCE);
        beanDefinition1.setKind(Kind.Factory);

        // Same sequence as the splash block: add the definition, then mark it as a view model.
        $this$module.declareDefinition(beanDefinition1, new Options(false, false));
        org.koin.androidx.viewmodel.dsl.ModuleExtKt.setIsViewModel(beanDefinition1);



    }
}
