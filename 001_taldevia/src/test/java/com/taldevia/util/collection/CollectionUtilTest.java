package com.taldevia.util.collection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taldevia.util.compare.CompareUtil;
import com.taldevia.util.data.DataUtil;
import com.taldevia.util.equals.EqualsUtil;
import com.taldevia.util.list.ListUtil;
import com.taldevia.util.registry.Registry;
import com.taldevia.util.registry.RegistryKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class CollectionUtilTest {

	/**
	 * Minimal value type; t4 gives the null author that the foreign-key helpers must skip.
	 */
	private record Book(String title, String author) {
	}

	/**
	 * Lookups go by getSubKey, so a fresh key with the same name finds the same entry.
	 */
	private static class NameKey extends RegistryKey {
		private final String name;

		NameKey(String aName) {
			name = aName;
		}

		@Override
		public String getSubKey() {
			return name;
		}
	}

	@Test
	void splitsSearchesAndMeasuresCollections() {
		// Five items in chunks of two leave a short last chunk of one.
		assertEquals(List.of(List.of(1, 2), List.of(3, 4), List.of(5)), CollectionUtil.split(ListUtil.createList(1, 2, 3, 4, 5), 2));
		assertEquals(List.of(List.of(1, 2), List.of(3, 4)), CollectionUtil.split(List.of(1, 2, 3, 4), 2));
		assertEquals(List.of("a"), CollectionUtil.asListFromSingle("a"));
		assertEquals(List.of("a", "b"), CollectionUtil.asList(new String[] {"a", "b"}));
		assertTrue(CollectionUtil.paramContained(3, new int[] {1, 3}));
		assertFalse(CollectionUtil.paramContained('x', new char[] {'a'}));
		assertTrue(CollectionUtil.paramContained("b", List.of("a", "b")));
		// A null parameter never counts as contained, even when the array holds null.
		assertFalse(CollectionUtil.paramContained(null, new Object[] {null}));
		// The cast picks the List overload of the method.
		assertTrue(CollectionUtil.isEmptyOrNull((List<?>) null));
		assertTrue(CollectionUtil.isEmptyOrNull(new int[0]));
		assertFalse(CollectionUtil.isEmptyOrNull(Map.of("k", "v")));
		assertEquals(0, CollectionUtil.getLength((Object[]) null));
		assertEquals(2, CollectionUtil.getLength(Set.of("a", "b")));
	}

	@Test
	void comparesNullsFirstThenInOrder() {
		// Arrays.asList is used because List.of refuses null; the copy is made so that sort can
		// change it.
		List<String> aValues = new ArrayList<>(Arrays.asList("B", null, "a"));
		aValues.sort(CompareUtil::compare);
		// Plain String order would put "B" before "a", so the comparison ignores case, and null
		// sorts first.
		assertEquals(Arrays.asList(null, "a", "B"), aValues);
		assertEquals(-1, CompareUtil.compare((Integer) null, Integer.valueOf(1)));
		assertEquals(1, CompareUtil.compare(2, 1));
		assertEquals(1, CompareUtil.compare(Long.valueOf(2), Long.valueOf(1)));
		assertTrue(CompareUtil.compare(Integer.valueOf(1), Integer.valueOf(2)) < 0);
		assertTrue(CompareUtil.compare(new Date(1), new Date(2)) < 0);
		assertEquals(0, CompareUtil.compare(true, true));
		assertTrue(EqualsUtil.equals(null, null));
		assertFalse(EqualsUtil.equals("a", null));
		assertTrue(EqualsUtil.equals(List.of(1), List.of(1)));
	}

	@Test
	void buildsEntityAndForeignMapsAndFilters() {
		List<Book> aBooks = List.of(new Book("t1", "ann"), new Book("t2", "bob"), new Book("t3", "ann"), new Book("t4", null));
		assertEquals(List.of(aBooks.get(0), aBooks.get(2)), DataUtil.filter(aBooks, aBook -> "ann".equals(aBook.author())));
		// The null author of t4 is dropped, and the repeated "ann" collapses to a single key.
		assertEquals(Set.of("ann", "bob"), DataUtil.buildForeignKeys(aBooks, Book::author));
		assertEquals(Set.of("t1", "t2", "t3", "t4"), DataUtil.buildEntityKeys(aBooks, Book::title));
		assertEquals(aBooks.get(1), DataUtil.buildEntityMap(aBooks, Book::title).get("t2"));
		Map<String, String> anAuthors = DataUtil.buildForeignMap(aBooks, Book::author, anAuthor -> anAuthor.toUpperCase());
		assertEquals(Map.of("ANN", "ann", "BOB", "bob"), anAuthors);
		// Two authors remain: the duplicate "ann" and the null author are both left out.
		assertEquals(2, DataUtil.buildForeignList(aBooks, Book::author, anAuthor -> anAuthor).size());

		List<String> anAllAuthors = new ArrayList<>(List.of("ann", "bob", "carl"));
		// Filters in place, keeping only the authors that the given books point to; the list must
		// be mutable.
		DataUtil.filterUnreferencedForeigns(anAllAuthors, List.of(aBooks.get(0)), anAuthor -> anAuthor, Book::author);
		assertEquals(List.of("ann"), anAllAuthors);
	}

	@Test
	void registryStoresValuesBySubKey() {
		Registry<NameKey, Integer> aRegistry = new Registry<>();
		aRegistry.put(new NameKey("b"), 2);
		aRegistry.put(new NameKey("a"), 1);
		assertTrue(aRegistry.exists(new NameKey("a")));
		assertEquals(2, aRegistry.get(new NameKey("b")));
		// Inserted as b then a, the keys still come out in sorted order.
		assertEquals("[a, b]", aRegistry.getKeys().toString());
		aRegistry.remove(new NameKey("a"));
		assertEquals(1, aRegistry.size());
		assertNull(aRegistry.get(new NameKey("a")));
		aRegistry.clear();
		assertTrue(aRegistry.getValues().isEmpty());
		String[] aParts = {" A ", null, "b"};
		// Parts are trimmed and lowercased; a null part becomes an empty segment, which gives
		// "a||b".
		assertEquals("a||b", RegistryKey.generateKey('|', aParts));
		// An empty array gives null, not an empty string.
		assertNull(RegistryKey.generateKey('|', new String[0]));
	}
}
