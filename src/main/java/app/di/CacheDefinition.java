package app.di;

import app.datasource.remote.RemoteDataSource;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CacheDefinition extends Lambda<RemoteDataSource> implements Function2<i.b.c.m.a, i.b.c.j.a, RemoteDataSource> {
  public static final CacheDefinition INSTANCE = new CacheDefinition();

  public CacheDefinition() {
    super(2);
  }

  @Override
  public final RemoteDataSource invoke(i.b.c.m.a $this$single, i.b.c.j.a it) {
    Intrinsics.checkNotNullParameter($this$single, "$this$single");
    Intrinsics.checkNotNullParameter(it, "it");
    return new RemoteDataSource();
  }
}
