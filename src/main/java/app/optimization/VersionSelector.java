/*
 * Picks one version string from a list of candidates by passing it through four filters in order:
 * non-negative index, type 1, status 0, then highest level. When nothing passes a filter, it
 * returns its whole input, so no filter ever empties a non-empty list. Among the survivors, the
 * last candidate with the greatest priority wins.
 */
package app.optimization;

import candidates.VersionCandidate;
import logging.LogWrapper;

import java.util.ArrayList;
import java.util.List;

public class VersionSelector {

  // Keeps only the candidates that share the highest level.
  private List<VersionCandidate> filterByHighestLevel(List<VersionCandidate> candidates) {
    List<VersionCandidate> result = new ArrayList<>();
    // Starting at 0 means negative levels are skipped while level 0 is kept until a higher level
    // clears it; levels 2, 5, 5 leave the two level-5 candidates.
    int best = 0;
    for (VersionCandidate candidate : candidates) {
      if (candidate.getLevel() > best) {
        result.clear();
        best = candidate.getLevel();
      } else if (candidate.getLevel() != best) {
        LogWrapper.logger.log("OptimizationCenter", "condition Low level");
        continue;
      }

      result.add(candidate);
    }

    return result.isEmpty() ? candidates : result;
  }

  private List<VersionCandidate> filterByZeroStatus(List<VersionCandidate> candidates) {
    List<VersionCandidate> result = new ArrayList<>();
    for (VersionCandidate candidate : candidates) {
      if (candidate.getStatus() == 0) {
        result.add(candidate);
      }
    }

    return result.isEmpty() ? candidates : result;
  }

  private List<VersionCandidate> filterByTypeOne(List<VersionCandidate> candidates) {
    List<VersionCandidate> result = new ArrayList<>();
    for (VersionCandidate candidate : candidates) {
      if (candidate.getType() == 1) {
        result.add(candidate);
      }
    }

    return result.isEmpty() ? candidates : result;
  }

  private List<VersionCandidate> filterByIndexNotNegative(List<VersionCandidate> candidates) {
    List<VersionCandidate> result = new ArrayList<>();
    for (VersionCandidate candidate : candidates) {
      if (candidate.getIndex() > -1) {
        result.add(candidate);
      }
    }

    return result.isEmpty() ? candidates : result;
  }

  public String selectVersion(List<VersionCandidate> candidates) {
    List<VersionCandidate> filteredByIndex = filterByIndexNotNegative(candidates);
    List<VersionCandidate> filteredByType = filterByTypeOne(filteredByIndex);
    List<VersionCandidate> filteredByStatus = filterByZeroStatus(filteredByType);
    List<VersionCandidate> filteredByLevel = filterByHighestLevel(filteredByStatus);

    // An empty input list yields an empty string.
    String version = "";
    if (filteredByLevel.size() > 0) {
      int priority = 0;
      for (VersionCandidate candidate : filteredByLevel) {
        // With >=, a later candidate replaces an earlier one of equal priority; negative
        // priorities are never picked, so if all are negative the result stays empty.
        if (candidate.getPriority() >= priority) {
          version = candidate.getVersion();
          priority = candidate.getPriority();
        }
      }
    }
    return version;
  }
}
