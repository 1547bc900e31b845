// Stand-in for the old libGDX scene2d tablelayout Table, written from this game's calls: an actor added with fill() takes the whole table.
package com.badlogic.gdx.scenes.scene2d.ui.tablelayout;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;
import java.util.List;

public class Table extends Group {

	/**
	 * Rows and columns are not modelled: every cell spans the whole table, as the game's lone cell
	 * does.
	 */
	public static class Cell {
		private final Actor actor;
		private boolean fill;

		private Cell(Actor actor) {
			this.actor = actor;
		}

		/** A cell already spans the table, so there is nothing more to take. */
		public Cell expand() {
			return this;
		}

		public Cell fill() {
			fill = true;
			return this;
		}
	}

	private final List<Cell> cells = new ArrayList<Cell>();

	public Table() {
	}

	public Cell add(Actor actor) {
		addActor(actor);
		Cell cell = new Cell(actor);
		cells.add(cell);
		return cell;
	}

	/**
	 * Run before each act, draw and hit, since the table may be sized after its actors are added.
	 */
	private void layout() {
		for(Cell cell : cells) {
			if(cell.fill) {
				cell.actor.x = 0;
				cell.actor.y = 0;
				cell.actor.width = width;
				cell.actor.height = height;
			}
		}
	}

	@Override
	public void act(float delta) {
		layout();
		super.act(delta);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		layout();
		super.draw(batch, parentAlpha);
	}

	@Override
	public Actor hit(float x, float y) {
		layout();
		return super.hit(x, y);
	}
}
