package com.taldevia.util.collection;

import com.taldevia.util.math.MathUtil;

import java.io.Serializable;
import java.util.Collection;

/**
 * Growable list of primitive ints. Only the first count slots of elements hold values; the rest is
 * spare capacity.
 */
public class IntArray implements Serializable
{
	private static final long serialVersionUID=1L;
	private static final int DEFAULTSIZE = 10;
	private int count = 0;
	// kept non-null so that arrays built from empty input can still grow
	private int[] elements = new int[DEFAULTSIZE];


	public IntArray()
	{
		this(DEFAULTSIZE);
	}

	public IntArray(int aDefaultSize)
	{
		elements = new int[aDefaultSize];
	}

	public IntArray(int[] anArray)
	{
		if (!CollectionUtil.isEmptyOrNull(anArray))
		{
			// The buffer is sized to the input, so adding the last element already grows it: an
			// input of 4 values ends in a buffer of 6.
			elements = new int[anArray.length];
			for (int i = 0; i < anArray.length; i++)
			{
				add(anArray[i]);
			}
		}
	}

	public IntArray(Collection<Integer> anArray)
	{
		this(anArray.toArray(new Integer[anArray.size()]));
	}

	public IntArray(Integer[] anArray)
	{
		if (!CollectionUtil.isEmptyOrNull(anArray))
		{
			// Null entries are skipped, so size can end up smaller than the input length.
			elements = new int[anArray.length];
			for (int i = 0; i < anArray.length; i++)
			{
				Integer anInt = anArray[i];
				if (null != anInt)
				{
					add(anInt.intValue());
				}
			}
		}
	}

	public void add(int[] aValues)
	{
		if (!CollectionUtil.isEmptyOrNull(aValues))
		{
			for (int i = 0; i < aValues.length; i++)
			{
				add(aValues[i]);
			}
		}
	}

	public void add(int aValue, boolean addOnlyIfNotContains)
	{
		// The duplicate check is a linear scan over the used part.
		if (!addOnlyIfNotContains || !contains(aValue))
		{
			add(aValue);
		}
	}

	public void add(int aValue)
	{
		int len = elements.length;
		// Grows while one slot is still free, so the buffer stays longer than count. Growth is
		// 1.5x with a floor of one: 10 becomes 15, 1 becomes 2, 0 becomes 1.
		if (count + 1 >= len)
		{
			// allocate a larger array
			int[] tmp = new int[Math.max(len * 3 / 2, len + 1)];
			// copy the old array into the new
			System.arraycopy(elements, 0, tmp, 0, len);
			// make the new array the current array
			elements = tmp;
		}
		elements[count++] = aValue;
	}

	public void add(int anIndex, int aValue)
	{
		int len = elements.length;
		if (count + 1 >= len)
		{
			// allocate a larger array
			int[] tmp = new int[Math.max(len * 3 / 2, len + 1)];
			// copy the old array into the new
			System.arraycopy(elements, 0, tmp, 0, len);
			// make the new array the current array
			elements = tmp;
		}
		// The growth above leaves the spare slot this shift needs. An index equal to size appends.
		if (anIndex < count)
		{
			// Shift the elements after the index up by one position
			for (int i = elements.length - 1; i > anIndex; i--)
			{
				elements[i] = elements[i - 1];
			}
		}
		// Insert the value
		elements[anIndex] = aValue;
		count++;
	}

	public void clear()
	{
		// Only the count is reset. The buffer keeps its length and its old contents.
		count = 0;
	}

	public boolean contains(int aValue)
	{
		for (int i = 0; (i < count) && (i < elements.length); i++)
		{
			if (elements[i] == aValue)
			{
				return true;
			}
		}
		return false;
	}

	public int getFirstIndex(int aValue)
	{
		for (int i = 0; (i < count) && (i < elements.length); i++)
		{
			if (elements[i] == aValue)
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * Return the value in the specified array position Throws
	 * ArrayIndexOutOfBoundsException if the index is negative or greater
	 * than the size.
	 */
	public int get(int anIndex) throws ArrayIndexOutOfBoundsException
	{
		if ((anIndex < 0) || (anIndex > count))
		{
			throw new ArrayIndexOutOfBoundsException();
		}
		return elements[anIndex];
	}

	/**
	 * Remove the value in the specified array position and shift all the
	 * following elements down by one position. If the index is not below
	 * the size, ignore the request.
	 */
	public void remove(int anIndex) throws ArrayIndexOutOfBoundsException
	{
		if (anIndex < count)
		{
			for (int i = anIndex + 1; i < count; i++)
			{
				elements[i - 1] = elements[i];
			}
			count--;
		}
	}

	public void removeValue(int aValue)
	{
		int anIndex = getFirstIndex(aValue);
		if (-1 != anIndex)
		{
			remove(anIndex);
		}
	}

	public int[] getValues()
	{
		// Always a new array of exactly size() values, empty when nothing was added.
		int[] ret = new int[count];
		if (0 < size())
		{
			System.arraycopy(elements, 0, ret, 0, size());
		}
		return ret;
	}

	/**
	 * Return true if the array is empty.
	 */
	public boolean isEmpty()
	{
		return 0 == count;
	}

	public void set(int anIndex, int aValue)
	{
		// if the index is outside of the used part of the array
		if (anIndex >= count)
		{
			int len = elements.length;
			// allocate a larger array
			int[] tmp = new int[Math.max(len + DEFAULTSIZE, anIndex + 1)];
			// copy the old array into the new
			System.arraycopy(elements, 0, tmp, 0, len);
			// make the new array the current array
			elements = tmp;
		}
		elements[anIndex] = aValue;
		if (anIndex >= count)
		{
			count = anIndex + 1;
		}
	}

	public int size()
	{
		return count;
	}

	public int min()
	{
		return MathUtil.getMin(getValues());
	}

	public int max()
	{
		return MathUtil.getMax(getValues());
	}

	public int sum()
	{
		return MathUtil.sum(getValues());
	}

	public double average()
	{
		return MathUtil.average(getValues());
	}
}
