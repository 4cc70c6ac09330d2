// Stand-in for the Evtavia 3-D Secure SDK (br.com.evtavia): the look of one kind of challenge-screen button.
package br.com.evtavia.customization;

public class CustomButton {
    private final String textColor;
    private final String backgroundColor;
    private final String textFontName;
    private final int cornerRadius;
    private final int textFontSize;
    private final ButtonType buttonType;

    public CustomButton(String textColor, String backgroundColor, String textFontName, int cornerRadius, int textFontSize,
                        ButtonType buttonType) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.textFontName = textFontName;
        this.cornerRadius = cornerRadius;
        this.textFontSize = textFontSize;
        this.buttonType = buttonType;
    }

    @Override
    public String toString() {
        return "CustomButton(" + buttonType + ", " + textColor + " on " + backgroundColor + ", " + textFontName + " "
                + textFontSize + ", radius " + cornerRadius + ")";
    }
}
