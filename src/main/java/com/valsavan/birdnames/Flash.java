/*
 * A plain holder for one card's text; the no-argument constructor leaves name null until setName
 * is called.
 */
package com.valsavan.birdnames;

/**
 * One card's text, as Database stores it in the "name" column and Final speaks it.
 */
public class Flash {
	private String name;

	public Flash()
	{
	}

	public Flash(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}
}
