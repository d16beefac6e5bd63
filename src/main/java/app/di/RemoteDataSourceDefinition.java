/*
 * A Koin single definition, written as a stateless Kotlin Function2 lambda with a shared INSTANCE,
 * that builds a RemoteDataSource with no dependencies; the repository definitions resolve it from
 * the scope by class.
 */
package app.di;

import app.datasource.remote.RemoteDataSource;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RemoteDataSourceDefinition extends Lambda<RemoteDataSource> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, RemoteDataSource> {
  public static final RemoteDataSourceDefinition INSTANCE = new RemoteDataSourceDefinition();

  public RemoteDataSourceDefinition() {
    super(2);
  }

  @Override
  public final RemoteDataSource invoke(org.koin.core.scope.Scope $this$single, org.koin.core.parameter.DefinitionParameters it) {
    Intrinsics.checkNotNullParameter($this$single, "$this$single");
    Intrinsics.checkNotNullParameter(it, "it");
    // Beyond the null checks, neither the scope nor the parameters are used.
    return new RemoteDataSource();
  }
}
