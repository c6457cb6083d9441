/* Stand-in for the AndEngine class of the same name: changeable text (no rendering). */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;

public class ChangeableText extends Text {
	public ChangeableText(float pX, float pY, Font pFont, String pText) { super(pX, pY, pFont, pText); }

	public ChangeableText(float pX, float pY, Font pFont, String pText, int pCharactersMaximum) {
		super(pX, pY, pFont, pText);
	}

	public void setText(String pText) { updateText(pText); }
	public void setText(String pText, boolean pAutoWidth) { updateText(pText); }
}
