/*
 * Empty final class with no fields or methods, passed to both repository constructors.
 */
package app.datasource.remote;

public final class RemoteDataSource {
}
