/*
 * Koin module body that registers the data-layer singletons. AppModules passes INSTANCE to
 * module(...), and Koin then calls invoke with the module being built. invoke casts that argument
 * and hands it to register. register declares RemoteDataSource, SplashRepository and
 * MainRepository in that order, and backs each one with the INSTANCE of its matching definition
 * object.
 */
package app.di;

import app.datasource.SplashRepository;
import app.datasource.MainRepository;
import app.datasource.remote.RemoteDataSource;

import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Koin 核心模块
 */
public final class CoreModule extends Lambda implements Function1 {
  public static final CoreModule INSTANCE = new CoreModule();

  public CoreModule() {
    // Arity 1 matches the single Module argument that invoke receives.
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    // The cast assumes Koin passes a Module; any other argument throws ClassCastException.
    register((org.koin.core.module.Module) o);
    // Returns Unit so the object has the Function1 shape of a Kotlin lambda that returns nothing.
    return Unit.INSTANCE;
  }

  /**
   * Registers three definitions on the receiver. Each has a null qualifier and scope, the kind
   * Kind.Single, and createdAtStart and override both false.
   */
  public final void register(org.koin.core.module.Module $this$module) {
    // A null module throws here, before any definition is declared.
    Intrinsics.checkNotNullParameter($this$module, "$this$module");


    // RemoteDataSource is added first. The SplashRepository and MainRepository factories below
    // both look it up through get(...).
    org.koin.core.definition.BeanDefinition newDefinition = new org.koin.core.definition.BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(RemoteDataSource.class));
    // Because the kind is Single, Koin builds one instance from this definition on its first
    // lookup and reuses it after that.
    newDefinition.setDefinition(RemoteDataSourceDefinition.INSTANCE);
    newDefinition.setKind(Kind.Single);
    $this$module.declareDefinition(newDefinition, new Options(false, false));

    org.koin.core.definition.BeanDefinition newDefinition1 = new org.koin.core.definition.BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(SplashRepository.class));
    newDefinition1.setDefinition(SplashRepositoryDefinition.INSTANCE);
    newDefinition1.setKind(Kind.Single);
    $this$module.declareDefinition(newDefinition1, new Options(false, false));

    org.koin.core.definition.BeanDefinition newDefinition2 = new org.koin.core.definition.BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(MainRepository.class));
    newDefinition2.setDefinition(MainRepositoryDefinition.INSTANCE);
    newDefinition2.setKind(Kind.Single);
    $this$module.declareDefinition(newDefinition2, new Options(false, false));

  }
}
