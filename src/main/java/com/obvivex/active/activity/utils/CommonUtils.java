package com.obvivex.active.activity.utils;

import java.util.Collection;
import java.util.UUID;

/**
 * 通用工具.
 */
public final class CommonUtils {

	private CommonUtils() {
	}

	public static boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	/** A new unique key under which a file is stored in the cloud: "circle/" + time + random part. */
	public static String generateFileKey() {
		return "circle/" + System.currentTimeMillis() + "_" + UUID.randomUUID().toString().replace("-", "").substring(0, 8);
	}
}
