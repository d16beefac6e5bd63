package app.di;

import com.my.wifi.onekey.vm.MainViewModel;
import com.my.wifi.onekey.vm.SplashViewModel;

import org.koin.core.definition.DefinitionFactory;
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
     * Registers both view models with the kind c.Factory, unlike CoreModule's c.Single. The
     * qualifier and scope are null, and override is false.
     */
    public final void register(org.koin.core.module.Module $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");

        SplashViewModelDefinition definition = SplashViewModelDefinition.INSTANCE;
        org.koin.core.module.Module module = $this$module;
        org.koin.core.qualifier.Qualifier qualifier = null;
        boolean override = false;
        DefinitionFactory definitions = DefinitionFactory.INSTANCE;
        org.koin.core.qualifier.Qualifier scopeName = null;
        Kind kind = Kind.Factory;
        org.koin.core.definition.BeanDefinition beanDefinition = new org.koin.core.definition.BeanDefinition(qualifier, scopeName, Reflection.getOrCreateKotlinClass(SplashViewModel.class));
        beanDefinition.setDefinition(definition);
        beanDefinition.setKind(kind);
        module.declareDefinition(beanDefinition, new Options(false, override));
        // This runs only after module.a has received the definition, and for each definition
        // separately.
        org.koin.androidx.viewmodel.dsl.ModuleExtKt.setIsViewModel(beanDefinition);


        MainViewModelDefinition definition1 = MainViewModelDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier1 = null;
        boolean override1 = false;
        DefinitionFactory definitions1 = DefinitionFactory.INSTANCE;
        Kind kind1 = Kind.Factory;
        org.koin.core.definition.BeanDefinition newDefinition1 = new org.koin.core.definition.BeanDefinition(qualifier1, null, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        newDefinition1.setDefinition(definition1);
        newDefinition1.setKind(kind1);
        org.koin.core.definition.BeanDefinition beanDefinition1 = newDefinition1;

        // Same sequence as the splash block: add the definition, then mark it as a view model.
        module.declareDefinition(beanDefinition1, new Options(false, override1));
        org.koin.androidx.viewmodel.dsl.ModuleExtKt.setIsViewModel(beanDefinition1);


    }
}
