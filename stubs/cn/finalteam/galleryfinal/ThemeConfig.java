// Stand-in for GalleryFinal's ThemeConfig (cn.finalteam.galleryfinal): the colours and check icon of
// the gallery screens, made with a Builder.
package cn.finalteam.galleryfinal;

public class ThemeConfig {
    private final int titleBarTextColor;
    private final int titleBarBgColor;
    private final int checkNornalColor;
    private final int checkSelectedColor;
    private final int fabNornalColor;
    private final int fabPressedColor;
    private final int iconCheck;

    /**
     * Keeps every builder value in a private field with no getter, so this stub's theme changes
     * nothing on screen, unlike GalleryFinal's ThemeConfig, whose screens take their colours and
     * check icon from it.
     */
    private ThemeConfig(Builder builder) {
        this.titleBarTextColor = builder.titleBarTextColor;
        this.titleBarBgColor = builder.titleBarBgColor;
        this.checkNornalColor = builder.checkNornalColor;
        this.checkSelectedColor = builder.checkSelectedColor;
        this.fabNornalColor = builder.fabNornalColor;
        this.fabPressedColor = builder.fabPressedColor;
        this.iconCheck = builder.iconCheck;
    }

    public static class Builder {
        private int titleBarTextColor;
        private int titleBarBgColor;
        private int checkNornalColor;
        private int checkSelectedColor;
        private int fabNornalColor;
        private int fabPressedColor;
        private int iconCheck;

        public Builder setTitleBarTextColor(int color) {
            this.titleBarTextColor = color;
            return this;
        }

        public Builder setTitleBarBgColor(int color) {
            this.titleBarBgColor = color;
            return this;
        }

        public Builder setCheckNornalColor(int color) {
            this.checkNornalColor = color;
            return this;
        }

        public Builder setCheckSelectedColor(int color) {
            this.checkSelectedColor = color;
            return this;
        }

        public Builder setFabNornalColor(int color) {
            this.fabNornalColor = color;
            return this;
        }

        public Builder setFabPressedColor(int color) {
            this.fabPressedColor = color;
            return this;
        }

        /** A drawable resource id. */
        public Builder setIconCheck(int iconCheck) {
            this.iconCheck = iconCheck;
            return this;
        }

        public ThemeConfig build() {
            return new ThemeConfig(this);
        }
    }
}
