package app.di;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Koin DI 模块列表
 */
public final class AppModules {

  /**
   * Built once when the class loads from ViewModelModule.INSTANCE; the flags false, false and 3
   * are passed unchanged.
   */
  public static final i.b.c.i.a viewModelModule = i.b.d.a.b(
      false,
      false,
      ViewModelModule.INSTANCE,
      3);

  /**
   * Same arguments as viewModelModule, with CoreModule.INSTANCE as the body.
   */
  public static final i.b.c.i.a coreModule = i.b.d.a.b(
      false,
      false,
      CoreModule.INSTANCE,
      3);

  /**
   * The order is viewModelModule first, then coreModule.
   */
  public static final List<i.b.c.i.a> modules =
      CollectionsKt.listOf(viewModelModule, coreModule);

  /**
   * Every call returns the same list instance.
   */
  public static final List<i.b.c.i.a> getModules() {
    return modules;
  }
}
