/*
 * A Koin single definition, written as a Kotlin Function2 lambda, that builds MainRepository
 * around the RemoteDataSource resolved from the scope by class, with no qualifier and no
 * parameters. Intrinsics checks that both arguments are non-null before the lookup. One shared
 * INSTANCE serves, because the lambda holds no state.
 */
package app.di;

import app.datasource.MainRepository;
import app.datasource.remote.RemoteDataSource;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class MainRepositoryDefinition extends Lambda<MainRepository> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, MainRepository> {
  public static final MainRepositoryDefinition INSTANCE = new MainRepositoryDefinition();

  public MainRepositoryDefinition() {
    // Arity 2 matches the scope and parameters arguments of invoke.
    super(2);
  }

  @Override
  public final MainRepository invoke(org.koin.core.scope.Scope $this$single, org.koin.core.parameter.DefinitionParameters it) {
    Intrinsics.checkNotNullParameter($this$single, "$this$single");
    Intrinsics.checkNotNullParameter(it, "it");
    // The cast assumes get returns a RemoteDataSource for that class key.
    return new MainRepository((RemoteDataSource) $this$single.get(Reflection.getOrCreateKotlinClass(RemoteDataSource.class), null, null));
  }
}
