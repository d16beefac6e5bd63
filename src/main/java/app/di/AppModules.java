package app.di;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Koin DI 模块列表
 */
public final class AppModules {

  /**
   * Built once when the class loads from ViewModelModule.INSTANCE; the flags false, false
   * are passed unchanged.
   */
  public static final org.koin.core.module.Module viewModelModule = org.koin.dsl.ModuleKt.module(
      false,
      false,
      ViewModelModule.INSTANCE);

  /**
   * Same arguments as viewModelModule, with CoreModule.INSTANCE as the body.
   */
  public static final org.koin.core.module.Module coreModule = org.koin.dsl.ModuleKt.module(
      false,
      false,
      CoreModule.INSTANCE);

  /**
   * The order is viewModelModule first, then coreModule.
   */
  public static final List<org.koin.core.module.Module> modules =
      CollectionsKt.listOf(viewModelModule, coreModule);

  /**
   * Every call returns the same list instance.
   */
  public static final List<org.koin.core.module.Module> getModules() {
    return modules;
  }
}
