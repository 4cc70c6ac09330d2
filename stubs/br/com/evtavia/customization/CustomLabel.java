// Stand-in for the Evtavia 3-D Secure SDK (br.com.evtavia): the look of the challenge screen's heading and text labels.
package br.com.evtavia.customization;

public class CustomLabel {
    private final String headingTextColor;
    private final String headingTextFontName;
    private final int headingTextFontSize;
    private final String textColor;
    private final String textFontName;
    private final int textFontSize;

    public CustomLabel(String headingTextColor, String headingTextFontName, int headingTextFontSize, String textColor,
                       String textFontName, int textFontSize) {
        this.headingTextColor = headingTextColor;
        this.headingTextFontName = headingTextFontName;
        this.headingTextFontSize = headingTextFontSize;
        this.textColor = textColor;
        this.textFontName = textFontName;
        this.textFontSize = textFontSize;
    }

    @Override
    public String toString() {
        return "CustomLabel(heading " + headingTextColor + " " + headingTextFontName + " " + headingTextFontSize + ", text "
                + textColor + " " + textFontName + " " + textFontSize + ")";
    }
}
