/*
 * Holds a title and a subtitle string that both start empty; the setters store whatever they get,
 * null included, so a getter can return null after such a call.
 */
package com.beltavia.jtax.chart.style;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TitleStyle2 extends BaseStyle {

    private static final Logger LOG = LoggerFactory
            .getLogger(TitleStyle2.class);

    private String title = "";
    private String subtitle = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

}
