package com.taldevia.util.enums;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.taldevia.lang.JavaInterface;
import com.taldevia.util.enumtype.EnumUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.Comparator;
import java.util.List;

import org.junit.jupiter.api.Test;

class EnumTest {

	/**
	 * A plain Java enum for EnumUtil, as opposed to the EnumMapper subclasses below.
	 */
	public enum Color {
		RED, GREEN
	}

	/**
	 * This class uses the EnumMapper in this package, while Weight uses the one from the lang
	 * package.
	 */
	public static class Size extends EnumMapper {
		public static final Size SMALL = new Size("SMALL", 0);
		public static final Size LARGE = new Size("LARGE", 1);

		protected Size(String aName, int anOrdinal) {
			super(aName, anOrdinal);
		}
	}

	public static class Weight extends com.taldevia.lang.enums.EnumMapper {
		public static final Weight LIGHT = new Weight("LIGHT", 0);
		public static final Weight HEAVY = new Weight("HEAVY", 1);

		protected Weight(String aName, int anOrdinal) {
			super(aName, anOrdinal);
		}
	}

	@Test
	void parsesEnumsWithDefaultAndCaseInsensitiveFallback() throws Exception {
		assertEquals(Color.GREEN, EnumUtil.parseEnum(Color.class, "GREEN", false));
		// An exact match fails here, so lookup falls back to a case-insensitive one.
		assertEquals(Color.GREEN, EnumUtil.parseEnum(Color.class, "green", false));
		assertEquals(Color.RED, EnumUtil.parseEnum(Color.class, "blue", Color.RED, false));
		// A null name returns the default even in strict mode.
		assertEquals(Color.RED, EnumUtil.parseEnum(Color.class, null, Color.RED, true));
		assertNull(EnumUtil.parseEnum(Color.class, "blue", false));
		// In strict mode an unknown name surfaces as InvocationTargetException, not as
		// IllegalArgumentException.
		assertThrows(InvocationTargetException.class, () -> EnumUtil.parseEnum(Color.class, "blue", true));
		assertArrayEquals(Color.values(), EnumUtil.getEnumList(Color.class));
	}

	@Test
	void enumMappersListAndFindTheirConstants() throws Exception {
		EnumMapper aLarge = EnumMapper.staticValueOf(Size.class, "LARGE");
		assertSame(Size.LARGE, aLarge);
		// The order of staticValues is not relied on, so the list is sorted by ordinal first.
		List<Size> aSizes = EnumMapper.staticValues(Size.class);
		aSizes.sort(Comparator.comparingInt(EnumMapper::getOrdinal));
		assertEquals(List.of(Size.SMALL, Size.LARGE), aSizes);
		// The lookup also works with the class name as the key.
		assertSame(Size.SMALL, EnumMapper.staticValueOf(Size.class.getName(), "SMALL"));
		assertEquals(1, Size.LARGE.getOrdinal());
		assertEquals("LARGE", Size.LARGE.toString());

		assertEquals(2, JavaInterface.getInstance().getEnumInterface().getEnumMapperList(Weight.class).length);
		assertSame(Weight.HEAVY, com.taldevia.lang.enums.EnumMapper.staticValueOfFromClass(Weight.class, "HEAVY"));
		assertEquals(2, com.taldevia.lang.enums.EnumMapper.staticValuesFromKey(Weight.class.getName()).size());
		assertThrows(IllegalArgumentException.class, () -> com.taldevia.lang.enums.EnumMapper.staticValueOfFromClass(Weight.class, "NONE"));
		// An unregistered key throws rather than returning an empty list.
		assertThrows(IllegalArgumentException.class, () -> com.taldevia.lang.enums.EnumMapper.staticValuesFromKey("unknown"));
		assertSame(Weight.LIGHT, JavaInterface.getInstance().getEnumInterface().parseEnumMapper(Weight.class, "LIGHT", null, false));
		assertSame(Weight.HEAVY, JavaInterface.getInstance().getEnumInterface().parseEnumMapper(Weight.class, null, Weight.HEAVY, false));
		// When the name is unknown, the flag decides between the default and an exception.
		assertSame(Weight.HEAVY, JavaInterface.getInstance().getEnumInterface().parseEnumMapper(Weight.class, "NONE", Weight.HEAVY, false));
		assertThrows(IllegalArgumentException.class, () -> JavaInterface.getInstance().getEnumInterface().parseEnumMapper(Weight.class, "NONE", Weight.HEAVY, true));
	}
}
