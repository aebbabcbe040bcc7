package com.zenberel.delivery.model.subsidies.local;

import java.util.List;

public interface GovernmentSubsidyDao {
  void deleteAll();

  void insertAll(List<GovernmentSubsidy> items);

  List<GovernmentSubsidy> getAll();

  /**
   * Replaces every stored subsidy with the given ones.
   */
  default void replaceAll(List<GovernmentSubsidy> items) {
    deleteAll();
    insertAll(items);
  }
}
