package ads;

/**
 * Wraps a Google Mobile Ads AdSize. Equality, hash code and string form all come from it, so two
 * AdSizes are equal exactly when their delegates are.
 */
@Deprecated
public final class AdSize {
  private final com.google.android.gms.ads.AdSize delegate;

  private AdSize(int width, int height, String str) {
    this(new com.google.android.gms.ads.AdSize(width, height));
  }

  public AdSize(com.google.android.gms.ads.AdSize delegate) {
    this.delegate = delegate;
  }

  @Override
  public final boolean equals(Object object) {
    if (!(object instanceof AdSize)) {
      return false;
    }
    AdSize adSize = (AdSize) object;
    return this.delegate.equals(adSize.delegate);
  }

  /**
   * Height and width come from the delegate.
   */
  public final int getHeight() {
    return this.delegate.getHeight();
  }

  public final int getWidth() {
    return this.delegate.getWidth();
  }

  @Override
  public final int hashCode() {
    return this.delegate.hashCode();
  }

  @Override
  public final String toString() {
    return this.delegate.toString();
  }

  public static final AdSize FLUID = new AdSize(-1, -2, "mb");

  public static final AdSize SMALL_BANNER = new AdSize(320, 50, "mb");

  public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250, "as");

  public static final AdSize LARGE_BANNER = new AdSize(468, 60, "as");

  public static final AdSize LEADERBOARD = new AdSize(728, 90, "as");

  public static final AdSize SKYSCRAPER = new AdSize(160, 600, "as");
}
