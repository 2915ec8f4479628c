/*
 * Dagger factory that builds a DocumentRepositoryImpl from the AppDatabase its provider yields.
 * get() and createRepository() each construct a new repository on every call, and create() is a
 * static shortcut for the constructor.
 */
package com.torvifen.warehouse.repository.db;

public final class DocumentRepositoryFactory implements dagger.internal.Factory<DocumentRepositoryImpl> {
  private final javax.inject.Provider<AppDatabase> databaseProvider;

  public DocumentRepositoryFactory(javax.inject.Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DocumentRepositoryImpl get() {
    return createRepository();
  }

  public DocumentRepositoryImpl createRepository() {
    return new DocumentRepositoryImpl(databaseProvider.get());
  }

  public static DocumentRepositoryFactory create(javax.inject.Provider<AppDatabase> databaseProvider) {
    return new DocumentRepositoryFactory(databaseProvider);
  }
}
