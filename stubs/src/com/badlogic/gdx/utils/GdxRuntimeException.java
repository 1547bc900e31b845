// Stand-in for libGDX's GdxRuntimeException of the age this game was written against.
package com.badlogic.gdx.utils;

public class GdxRuntimeException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public GdxRuntimeException(String message) {
		super(message);
	}

	public GdxRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}

	public GdxRuntimeException(Throwable cause) {
		super(cause);
	}
}
