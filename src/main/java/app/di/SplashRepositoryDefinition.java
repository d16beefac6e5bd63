/*
 * A Koin single definition, written as a stateless Kotlin Function2 lambda with a shared INSTANCE,
 * that builds SplashRepository around the RemoteDataSource resolved from the scope by class, with
 * no qualifier and no parameters. Intrinsics null-checks both arguments first; the definition
 * parameters are otherwise ignored.
 */
package app.di;

import app.datasource.SplashRepository;
import app.datasource.remote.RemoteDataSource;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SplashRepositoryDefinition extends Lambda<SplashRepository> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, SplashRepository> {
  public static final SplashRepositoryDefinition INSTANCE = new SplashRepositoryDefinition();

  public SplashRepositoryDefinition() {
    // Arity 2: the scope and the parameters.
    super(2);
  }

  @Override
  public final SplashRepository invoke(org.koin.core.scope.Scope $this$single, org.koin.core.parameter.DefinitionParameters it) {
    Intrinsics.checkNotNullParameter($this$single, "$this$single");
    Intrinsics.checkNotNullParameter(it, "it");
    // The cast assumes get returns a RemoteDataSource for that class key.
    return new SplashRepository((RemoteDataSource) $this$single.get(Reflection.getOrCreateKotlinClass(RemoteDataSource.class), null, null));
  }
}
