package app.di;

import app.datasource.SplashRepository;
import app.datasource.MainRepository;
import app.datasource.remote.RemoteDataSource;

import org.koin.core.definition.DefinitionFactory;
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
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    register((org.koin.core.module.Module) o);
    return Unit.INSTANCE;
  }

  /**
   * Registers three definitions on the receiver. Each has a null qualifier and scope, the kind
   * c.Single, and createdAtStart and override both false.
   */
  public final void register(org.koin.core.module.Module $this$module) {
    // A null receiver fails here, before anything is registered.
    Intrinsics.checkNotNullParameter($this$module, "$this$module");


    CacheDefinition definition = CacheDefinition.INSTANCE;
    org.koin.core.qualifier.Qualifier qualifier = null;
    boolean createdAtStart = false;
    boolean override = false;
    DefinitionFactory definitions = DefinitionFactory.INSTANCE;
    org.koin.core.qualifier.Qualifier scopeName = null;
    Kind kind = Kind.Single;
    // RemoteDataSource is added first. The SplashRepository and MainRepository factories below
    // both look it up through d(...).
    org.koin.core.definition.BeanDefinition newDefinition = new org.koin.core.definition.BeanDefinition(qualifier, scopeName, Reflection.getOrCreateKotlinClass(RemoteDataSource.class));
    newDefinition.setDefinition(definition);
    newDefinition.setKind(kind);
    org.koin.core.definition.BeanDefinition beanDefinition = newDefinition;
    $this$module.declareDefinition(beanDefinition, new Options(createdAtStart, override));

    RepositoryDefinition definition1 = RepositoryDefinition.INSTANCE;
    boolean createdAtStart1 = false;
    boolean override1 = false;
    DefinitionFactory definitions1 = DefinitionFactory.INSTANCE;
    org.koin.core.qualifier.Qualifier scopeName1 = null;
    Kind kind1 = Kind.Single;
    org.koin.core.definition.BeanDefinition newDefinition1 = new org.koin.core.definition.BeanDefinition(qualifier, scopeName1, Reflection.getOrCreateKotlinClass(SplashRepository.class));
    newDefinition1.setDefinition(definition1);
    newDefinition1.setKind(kind1);
    org.koin.core.definition.BeanDefinition beanDefinition1 = newDefinition1;
    $this$module.declareDefinition(beanDefinition1, new Options(createdAtStart1, override1));

    ServiceDefinition definition2 = ServiceDefinition.INSTANCE;
    boolean createdAtStart2 = false;
    boolean override2 = false;
    DefinitionFactory definitions2 = DefinitionFactory.INSTANCE;
    Kind kind2 = Kind.Single;
    // The qualifier from the first block is reused, so all three stay unqualified.
    org.koin.core.definition.BeanDefinition newDefinition2 = new org.koin.core.definition.BeanDefinition(qualifier, null, Reflection.getOrCreateKotlinClass(MainRepository.class));
    newDefinition2.setDefinition(definition2);
    newDefinition2.setKind(kind2);
    org.koin.core.definition.BeanDefinition beanDefinition2 = newDefinition2;
    $this$module.declareDefinition(beanDefinition2, new Options(createdAtStart2, override2));

  }
}
