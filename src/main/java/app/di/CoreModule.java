package app.di;

import app.datasource.SplashRepository;
import app.datasource.MainRepository;
import app.datasource.remote.RemoteDataSource;

import i.b.c.e.b;
import i.b.c.e.c;
import i.b.c.e.d_2;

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
    register((i.b.c.i.a) o);
    return Unit.INSTANCE;
  }

  /**
   * Registers three definitions on the receiver. Each has a null qualifier and scope, the kind
   * c.Single, and createdAtStart and override both false.
   */
  public final void register(i.b.c.i.a $this$module) {
    // A null receiver fails here, before anything is registered.
    Intrinsics.checkNotNullParameter($this$module, "$this$module");


    CacheDefinition definition = CacheDefinition.INSTANCE;
    i.b.c.k.a qualifier = null;
    boolean createdAtStart = false;
    boolean override = false;
    b definitions = b.a;
    i.b.c.k.a scopeName = null;
    c kind = c.Single;
    // RemoteDataSource is added first. The SplashRepository and MainRepository factories below
    // both look it up through d(...).
    i.b.c.e.a newDefinition = new i.b.c.e.a(qualifier, scopeName, Reflection.getOrCreateKotlinClass(RemoteDataSource.class));
    newDefinition.j(definition);
    newDefinition.k(kind);
    i.b.c.e.a beanDefinition = newDefinition;
    // The d_2 here takes two arguments; ViewModelModule passes a third value of 1.
    $this$module.a(beanDefinition, new d_2(createdAtStart, override));

    RepositoryDefinition definition1 = RepositoryDefinition.INSTANCE;
    boolean createdAtStart1 = false;
    boolean override1 = false;
    b definitions1 = b.a;
    i.b.c.k.a scopeName1 = null;
    c kind1 = c.Single;
    i.b.c.e.a newDefinition1 = new i.b.c.e.a(qualifier, scopeName1, Reflection.getOrCreateKotlinClass(SplashRepository.class));
    newDefinition1.j(definition1);
    newDefinition1.k(kind1);
    i.b.c.e.a beanDefinition1 = newDefinition1;
    $this$module.a(beanDefinition1, new d_2(createdAtStart1, override1));

    ServiceDefinition definition2 = ServiceDefinition.INSTANCE;
    boolean createdAtStart2 = false;
    boolean override2 = false;
    b definitions2 = b.a;
    c kind2 = c.Single;
    // The qualifier from the first block is reused, so all three stay unqualified.
    i.b.c.e.a newDefinition2 = new i.b.c.e.a(qualifier, null, Reflection.getOrCreateKotlinClass(MainRepository.class));
    newDefinition2.j(definition2);
    newDefinition2.k(kind2);
    i.b.c.e.a beanDefinition2 = newDefinition2;
    $this$module.a(beanDefinition2, new d_2(createdAtStart2, override2));

  }
}
