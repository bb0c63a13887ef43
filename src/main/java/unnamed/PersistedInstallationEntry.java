/*
 * Immutable record of one Firebase Installations entry: its ID, registration status, auth and
 * refresh tokens, token lifetime and creation time in seconds, and an error string. toBuilder
 * copies every field into an InstallationEntryBuilder so a changed entry can be built from this
 * one, while equals, hashCode and toString each cover all seven fields.
 */
package unnamed;

import com.google.firebase.installations.local.PersistedInstallation$RegistrationStatus;

/**
 * Data object holding Firebase Installation attributes.
 */
public final class PersistedInstallationEntry {
  /**
   * Set from the firebaseInstallationId parameter; toString prints it under that name.
   */
  public final String installationId;
  public final PersistedInstallation$RegistrationStatus registrationStatus;
  public final String authToken;
  public final String refreshToken;
  public final long expiresInSecs;
  public final long tokenCreationEpochInSecs;
  public final String fisError;

  public PersistedInstallationEntry(
      String firebaseInstallationId,
      PersistedInstallation$RegistrationStatus registrationStatus,
      String authToken,
      String refreshToken,
      long expiresInSecs,
      long tokenCreationEpochInSecs,
      String fisError) {
    this.installationId = firebaseInstallationId;
    this.registrationStatus = registrationStatus;
    this.authToken = authToken;
    this.refreshToken = refreshToken;
    this.expiresInSecs = expiresInSecs;
    this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
    this.fisError = fisError;
  }

  /**
   * Each field is set directly on a fresh builder; since all fields here are final, editing the
   * builder leaves this entry as it was.
   */
  public InstallationEntryBuilder toBuilder() {
    InstallationEntryBuilder builder = new InstallationEntryBuilder();
    builder.installationId = installationId;
    builder.registrationStatus = registrationStatus;
    builder.authToken = authToken;
    builder.refreshToken = refreshToken;
    builder.expiresInSecs = expiresInSecs;
    builder.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
    builder.fisError = fisError;
    return builder;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof PersistedInstallationEntry) {
      PersistedInstallationEntry other = (PersistedInstallationEntry) obj;
      // String fields match when both are null or equal; registrationStatus is compared with
      // equals directly, so this entry must have one.
      return (installationId == null ? other.installationId == null : installationId.equals(
          other.installationId)) && registrationStatus.equals(other.registrationStatus)
          && (authToken == null ? other.authToken == null : authToken.equals(other.authToken))
          && (refreshToken == null ? other.refreshToken == null : refreshToken.equals(
          other.refreshToken)) && expiresInSecs == other.expiresInSecs
          && tokenCreationEpochInSecs == other.tokenCreationEpochInSecs
          && (fisError == null ? other.fisError == null : fisError.equals(other.fisError));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is XORed in and the running total multiplied by 1000003, with int overflow
    // wrapping; equal entries have equal fields and so equal hashes.
    int h = 1000003;
    h ^= (installationId == null) ? 0 : installationId.hashCode();
    h *= 1000003;
    h ^= registrationStatus.hashCode();
    h *= 1000003;
    h ^= (authToken == null) ? 0 : authToken.hashCode();
    h *= 1000003;
    h ^= (refreshToken == null) ? 0 : refreshToken.hashCode();
    h *= 1000003;
    // A long is folded by XORing its upper and lower 32 bits: 3600 has zero upper bits and
    // contributes 3600.
    h ^= ((int) ((expiresInSecs >>> 32) ^ expiresInSecs));
    h *= 1000003;
    h ^= (int) ((tokenCreationEpochInSecs >>> 32) ^ tokenCreationEpochInSecs);
    h *= 1000003;
    h ^= (fisError == null) ? 0 : fisError.hashCode();

    return h;
  }

  @Override
  public String toString() {
    return "PersistedInstallationEntry{"
        + "firebaseInstallationId="
        + installationId
        + ", "
        + "registrationStatus="
        + registrationStatus
        + ", "
        + "authToken="
        + authToken
        + ", "
        + "refreshToken="
        + refreshToken
        + ", "
        + "expiresInSecs="
        + expiresInSecs
        + ", "
        + "tokenCreationEpochInSecs="
        + tokenCreationEpochInSecs
        + ", "
        + "fisError="
        + fisError
        + "}";
  }
}
