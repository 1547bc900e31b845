// Stand-in for the old libGDX scene2d Label, written from this game's calls: keeps its text and alignment, draws through its style's font; nothing is rendered.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Label extends Actor {

	public static class LabelStyle {
		public BitmapFont font;
		public Color fontColor;

		public LabelStyle(BitmapFont font, Color fontColor) {
			this.font = font;
			this.fontColor = fontColor;
		}
	}

	private final LabelStyle style;
	private String text;
	/** 1 centre, 8 left, 16 right, as the game passes it. */
	private int alignment = 8;
	private final Color tint = new Color();

	public Label(CharSequence text, LabelStyle style) {
		this.style = style;
		setText(text);
	}

	public void setText(CharSequence text) {
		this.text = text.toString();
	}

	public String getText() {
		return text;
	}

	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	/**
	 * The font has no metrics here, so the text is drawn from the label's top left whatever the
	 * alignment. The style's color is shared (e.g. Color.YELLOW), so the alpha goes on a copy.
	 */
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		tint.set(style.fontColor);
		tint.a *= color.a * parentAlpha;
		style.font.setColor(tint);
		style.font.draw(batch, text, x, y + height);
	}
}
