package com.google.android.play.core.hsdp.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

import unnamed.PackageSignatures;
import unnamed.TrustedSignatures;

/**
 * Helper class for evaluating HSDP feature availability.
 */
public final class HsdpFeatureHelper {

  private HsdpFeatureHelper() {}

  /**
   * Determine if the specified feature is enabled.
   *
   * @param context The context.
   * @param feature The feature to check.
   * @return true if the specified feature is enabled, false otherwise.
   */
  public static boolean isFeatureEnabled(Context context, HsdpFeature feature) {
    // Each case checks the cheap flag first, so the package manager is only queried when the flag
    // is on.
    switch (feature.ordinal()) {
      case 0:
        return shouldAttemptServiceBasedHsdp(context) && isServiceBasedHsdpSupported(context)
            && isServiceAvailable(context);
      case 1:
        return shouldAttemptPrewarm(context) && isServiceBasedHsdpSupported(context)
            && isServiceAvailable(context);
      case 2:
        return shouldAttemptHpoa(context) && isServiceBasedHsdpSupported(context)
            && isServiceAvailable(context);
      case 3:
        return shouldAttemptServiceBasedHpoa(context) && isServiceBasedHsdpSupported(context)
            && isServiceAvailable(context);
    }

    // Reached only for an ordinal outside 0 to 3.
    throw new RuntimeException(null, null);
  }

  private static boolean isServiceAvailable(Context context) {
    final Intent hsdpServiceIntent = HsdpDeepLinkServiceFactory.createHsdpServiceIntent();
    final PackageManager packageManager = context.getPackageManager();
    // Flags 0 means no extra resolve options; a null or empty result means no installed service
    // handles the intent.
    final List<ResolveInfo> services = packageManager.queryIntentServices(hsdpServiceIntent, 0);
    return services != null && !services.isEmpty();
  }

  private static boolean isServiceBasedHsdpSupported(Context context) {
    PackageSignatures trusted = TrustedSignatures.trusted;
    // Stays 0 when the Play Store is missing, disabled or signed with another key, so the version
    // check below fails.
    int versionCode = 0;

    try {
      PackageInfo packageInfo =
          context.getPackageManager().getPackageInfo("com.android.vending", PackageManager.GET_SIGNATURES);
      ApplicationInfo applicationInfo = packageInfo.applicationInfo;
      if (applicationInfo != null && applicationInfo.enabled
          && TrustedSignatures.matchesRelease(packageInfo.signatures)) {
        versionCode = packageInfo.versionCode;
      }
    } catch (PackageManager.NameNotFoundException e) {
      // The Play Store package is not installed.
    }

    // Play Store builds below 80512000 count as unsupported, even when the service resolves.
    return versionCode >= 80512000;
  }

  /**
   * Returns true if the HPOA feature flag is enabled.
   */
  public static boolean shouldAttemptHpoa(final Context context) {
    return zzbd.zzb(context, "flag_enable_hpoa");
  }

  /**
   * Returns true if the feature flag is enabled to prewarm the HSDP Service.
   */
  public static boolean shouldAttemptPrewarm(final Context context) {
    return zzbd.zzb(context, "flag_enable_hsdp_service_prewarm");
  }

  /**
   * Returns true if the Service-based HPOA feature flag is enabled.
   */
  public static boolean shouldAttemptServiceBasedHpoa(final Context context) {
    return zzbd.zzb(context, "flag_enable_hpoa_in_hsdp_service");
  }

  /**
   * Returns true if the Service-based HSDP feature flag is enabled.
   */
  public static boolean shouldAttemptServiceBasedHsdp(final Context context) {
    return zzbd.zzb(context, "flag_enable_hsdp_service");
  }
}
