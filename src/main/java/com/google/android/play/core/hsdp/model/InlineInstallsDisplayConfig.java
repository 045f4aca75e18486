package com.google.android.play.core.hsdp.model;

import unnamed.Logger;

/**
 * Configures how HSDP inline-install UIs are displayed to the user.
 */
public abstract class InlineInstallsDisplayConfig {
    /**
     * Each call returns a new builder, so settings never carry over between configs.
     */
    public static Builder builder() {
        return new zzp();
    }

    /**
     * Returns an {@link InlineInstallsDisplayConfig} that uses the provided bottom sheet
     * display configuration.
     */
    public static InlineInstallsDisplayConfig forBottomSheet(final BottomSheetDisplayConfig bottomSheetDisplayConfig) {
        // Only one option is set on a new builder, so build() cannot hit its both-set check here.
        final Builder builder = builder();
        builder.setBottomSheet(bottomSheetDisplayConfig);
        return builder.build();
    }

    /**
     * Returns an {@link InlineInstallsDisplayConfig} that uses the provided engagement panel
     * display configuration.
     */
    public static InlineInstallsDisplayConfig forEngagementPanel(final EngagementPanelDisplayConfig engagementPanelDisplayConfig) {
        final Builder builder = builder();
        builder.setEngagementPanel(engagementPanelDisplayConfig);
        return builder.build();
    }

    /**
     * Returns a {@link BottomSheetDisplayConfig} or {@code null} if not configured.
     * <p>Must not be combined with an {@link EngagementPanelDisplayConfig}.
     */
    public abstract BottomSheetDisplayConfig bottomSheet();

    /**
     * Returns an {@link EngagementPanelDisplayConfig} or {@code null} if not configured.
     * <p>Must not be combined with a {@link BottomSheetDisplayConfig}.
     */
    public abstract EngagementPanelDisplayConfig engagementPanel();

    /**
     * Builds an InlineInstallsDisplayConfig.
     */
    public abstract static class Builder {
        public abstract Builder setBottomSheet(BottomSheetDisplayConfig bottomSheetDisplayConfig);

        public abstract Builder setEngagementPanel(EngagementPanelDisplayConfig engagementPanelDisplayConfig);

        public abstract InlineInstallsDisplayConfig autoBuild();

        /**
         * Builds a {@link InlineInstallsDisplayConfig} if valid, otherwise logs a message and
         * returns null.
         */
        public InlineInstallsDisplayConfig build() {
            // Setting neither option is accepted and yields a config whose accessors both return
            // null.
            final InlineInstallsDisplayConfig autoBuild = this.autoBuild();
            InlineInstallsDisplayConfig inlineInstallsDisplayConfig = autoBuild;
            // Only the both-set case is rejected; the caller gets null and must check for it.
            if (autoBuild.bottomSheet() != null) {
                inlineInstallsDisplayConfig = autoBuild;
                if (autoBuild.engagementPanel() != null) {
                    Logger.log("InlineInstallsDisplayConfig cannot configure both bottomSheet and" + " engagementPanel.");
                    inlineInstallsDisplayConfig = null;
                }
            }
            return inlineInstallsDisplayConfig;
        }
    }
}
