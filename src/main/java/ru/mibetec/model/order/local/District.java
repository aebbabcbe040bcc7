/*
 * Keeps a fixed table of twelve districts, each with an id, a name and a color int, and looks up a
 * district's color by its name.
 */
package ru.mibetec.model.order.local;

import java.util.ArrayList;
import java.util.List;

public class District {
	private final int id;
	private final String name;
	private final int color;

	/**
	 * The list is filled once by the static block below and is never changed afterwards.
	 */
	private static final List<District> districts = new ArrayList<District>(12);
	static {
 districts.add(new District(1,
 "Сокольническая", -1238219));
 districts.add(new District(2,
 "Замоскворецкая", -12273572));
 districts.add(new District(3,
 "Арбатско-Покровская", -16746305));
 districts.add(new District(4, "Филёвская",
 -15089165));
 districts.add(new District(5, "Кольцевая",
 -7778763));
 districts.add(new District(6,
 "Калужско-Рижская", -686543));
 districts.add(new District(7,
 "Таганско-Краснопресненская",
 -7452772));
 districts.add(new District(8, "Калининская",
 -13519));
 districts.add(new District(9,
 "Серпуховско-Тимирязевская",
 -6184285));
 districts.add(new District(10,
 "Люблинско-Дмитровская",
 -4991931));
 districts.add(new District(11, "Каховская",
 -8794675));
 districts.add(new District(12, "Бутовская",
 -5455903));
	}

	/**
	 * The constructor is private, so the only instances are the twelve created in the static
	 * block.
	 */
	private District(int id, String name, int color) {
		this.id = id;
		this.name = name;
		this.color = color;
	}

	/**
	 * Only the argument is trimmed before a case-insensitive comparison. The first match wins, an
	 * unknown name gives 0, and a null name throws at trim.
	 */
	public static int getColorByName(String name) {
		for (District district : districts) {
			if (district.name.equalsIgnoreCase(name.trim()))
				return district.color;
		}
		return 0;
	}
}
