package com.midevex.lovephotoframes.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppRegistry {
    // share targets, matched by the start of an installed app's label; "More" opens the plain chooser
    public static List<String> shareAppNames = Arrays.asList("WhatsApp", "Facebook", "Instagram", "More");
    public static List<String> shareAppColors = Arrays.asList("#25d366", "#3b5998", "#c13584", "#333333");
    // filled by the maker's ad feed, which is not part of this app
    public static List<MoreApp> moreApps = new ArrayList<MoreApp>();

    public static class MoreApp {
        private String imgUrl, appName, label, appUrl;

        public MoreApp(String imgUrl, String appName, String label, String appUrl) {
            this.imgUrl = imgUrl;
            this.appName = appName;
            this.label = label;
            this.appUrl = appUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getAppName() {
            return appName;
        }

        public String getLabel() {
            return label;
        }

        public String getAppUrl() {
            return appUrl;
        }
    }
}
