package com.torvifen.warehouse.repository.db;

/**
 * Builds a new DocumentRepositoryImpl on each get(), taking the database from the provider at that
 * moment.
 */
public final class DocumentRepositoryFactory implements dagger.internal.Factory<DocumentRepositoryImpl> {
  private final javax.inject.Provider<AppDatabase> pDatabaseProvider;

  public DocumentRepositoryFactory(javax.inject.Provider<AppDatabase> pDatabaseProvider) {
    this.pDatabaseProvider = pDatabaseProvider;
  }

  @Override
  public DocumentRepositoryImpl get() {
    return createRepository();
  }

  /**
   * Each call makes a separate repository instance; nothing is cached here.
   */
  public DocumentRepositoryImpl createRepository() {
    return new DocumentRepositoryImpl(pDatabaseProvider.get());
  }

  public static DocumentRepositoryFactory create(javax.inject.Provider<AppDatabase> pDatabaseProvider) {
    return new DocumentRepositoryFactory(pDatabaseProvider);
  }
}
