// Stand-in for the Evtavia 3-D Secure SDK (br.com.evtavia): the look of the challenge screen's toolbar.
package br.com.evtavia.customization;

public class CustomToolbar {
    private final String backgroundColor;
    private final String buttonText;
    private final String headerText;
    private final String textColor;
    private final String textFontName;
    private final int textFontSize;

    public CustomToolbar(String backgroundColor, String buttonText, String headerText, String textColor, String textFontName,
                         int textFontSize) {
        this.backgroundColor = backgroundColor;
        this.buttonText = buttonText;
        this.headerText = headerText;
        this.textColor = textColor;
        this.textFontName = textFontName;
        this.textFontSize = textFontSize;
    }

    @Override
    public String toString() {
        return "CustomToolbar(" + headerText + ", button " + buttonText + ", " + textColor + " on " + backgroundColor + ", "
                + textFontName + " " + textFontSize + ")";
    }
}
