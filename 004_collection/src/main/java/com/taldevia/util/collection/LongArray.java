package com.taldevia.util.collection;

import com.taldevia.util.math.MathUtil;

import java.io.Serializable;
import java.util.Collection;

/**
 * Growable list of primitive longs. Only the first count slots of elements hold values; the rest
 * is spare capacity.
 */
public class LongArray implements Serializable
{
	private static final long serialVersionUID=1L;
	private static final int DEFAULTSIZE = 10;
	private int count = 0;
	// kept non-null so that arrays built from empty input can still grow
	private long[] elements = new long[DEFAULTSIZE];


	public LongArray()
	{
		this(DEFAULTSIZE);
	}

	public LongArray(int aDefaultSize)
	{
		elements = new long[aDefaultSize];
	}

	public LongArray(long[] anArray)
	{
		if (!CollectionUtil.isEmptyOrNull(anArray))
		{
			// The buffer is sized to the input, so adding the last element already grows it: an
			// input of 4 values ends in a buffer of 6.
			elements = new long[anArray.length];
			for (int i = 0; i < anArray.length; i++)
			{
				add(anArray[i]);
			}
		}
	}

	public LongArray(Collection<Long> anArray)
	{
		this(anArray.toArray(new Long[anArray.size()]));
	}

	public LongArray(Long[] anArray)
	{
		if (!CollectionUtil.isEmptyOrNull(anArray))
		{
			// Null entries are skipped, so size can end up smaller than the input length.
			elements = new long[anArray.length];
			for (int i = 0; i < anArray.length; i++)
			{
				Long aLong = anArray[i];
				if (null != aLong)
				{
					add(aLong.longValue());
				}
			}
		}
	}

	public void add(long[] aValues)
	{
		if (!CollectionUtil.isEmptyOrNull(aValues))
		{
			for (int i = 0; i < aValues.length; i++)
			{
				add(aValues[i]);
			}
		}
	}

	public void add(long aValue, boolean addOnlyIfNotContains)
	{
		// The duplicate check is a linear scan over the used part.
		if (!addOnlyIfNotContains || !contains(aValue))
		{
			add(aValue);
		}
	}

	public void add(long aValue)
	{
		int len = elements.length;
		// Grows while one slot is still free, so the buffer stays longer than count. Growth is
		// 1.5x with a floor of one: 10 becomes 15, 1 becomes 2, 0 becomes 1.
		if (count + 1 >= len)
		{
			// allocate a larger array
			long[] tmp = new long[Math.max(len * 3 / 2, len + 1)];
			// copy the old array into the new
			System.arraycopy(elements, 0, tmp, 0, len);
			// make the new array the current array
			elements = tmp;
		}
		elements[count++] = aValue;
	}

	public void add(int anIndex, long aValue)
	{
		int len = elements.length;
		if (count + 1 >= len)
		{
			// allocate a larger array
			long[] tmp = new long[Math.max(len * 3 / 2, len + 1)];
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

	public boolean contains(long aValue)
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

	public int getFirstIndex(long aValue)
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
	public long get(int anIndex) throws ArrayIndexOutOfBoundsException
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

	public void removeValue(long aValue)
	{
		int anIndex = getFirstIndex(aValue);
		if (-1 != anIndex)
		{
			remove(anIndex);
		}
	}

	public long[] getValues()
	{
		// Always a new array of exactly size() values, empty when nothing was added.
		long[] ret = new long[count];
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

	public void set(int anIndex, long aValue)
	{
		// if the index is outside of the used part of the array
		if (anIndex >= count)
		{
			int len = elements.length;
			// allocate a larger array
			long[] tmp = new long[Math.max(len + DEFAULTSIZE, anIndex + 1)];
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

	public long min()
	{
		return MathUtil.getMin(getValues());
	}

	public long max()
	{
		return MathUtil.getMax(getValues());
	}

	public long sum()
	{
		return MathUtil.sum(getValues());
	}

	public long average()
	{
		return MathUtil.average(getValues());
	}
}
