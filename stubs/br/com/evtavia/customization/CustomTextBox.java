// Stand-in for the Evtavia 3-D Secure SDK (br.com.evtavia): the look of the challenge screen's text box.
package br.com.evtavia.customization;

public class CustomTextBox {
    private final String borderColor;
    private final int borderWidth;
    private final int cornerRadius;
    private final String textColor;
    private final String textFontName;
    private final int textFontSize;

    public CustomTextBox(String borderColor, int borderWidth, int cornerRadius, String textColor, String textFontName,
                         int textFontSize) {
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
        this.cornerRadius = cornerRadius;
        this.textColor = textColor;
        this.textFontName = textFontName;
        this.textFontSize = textFontSize;
    }

    @Override
    public String toString() {
        return "CustomTextBox(border " + borderColor + " " + borderWidth + ", radius " + cornerRadius + ", " + textColor + ", "
                + textFontName + " " + textFontSize + ")";
    }
}
