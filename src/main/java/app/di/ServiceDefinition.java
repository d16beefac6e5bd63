package app.di;

import app.datasource.MainRepository;
import app.datasource.remote.RemoteDataSource;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ServiceDefinition extends Lambda<MainRepository> implements Function2<i.b.c.m.a, i.b.c.j.a, MainRepository> {
  public static final ServiceDefinition INSTANCE = new ServiceDefinition();

  public ServiceDefinition() {
    super(2);
  }

  @Override
  public final MainRepository invoke(i.b.c.m.a $this$single, i.b.c.j.a it) {
    Intrinsics.checkNotNullParameter($this$single, "$this$single");
    Intrinsics.checkNotNullParameter(it, "it");
    i.b.c.k.a qualifier = null;
    // The cast assumes d returns a RemoteDataSource for that class key.
    return new MainRepository((RemoteDataSource) $this$single.d(Reflection.getOrCreateKotlinClass(RemoteDataSource.class), qualifier, null));
  }
}
