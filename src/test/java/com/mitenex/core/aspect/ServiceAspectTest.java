/*
 * Builds a Spring context from spring-base.xml plus a test file, with system properties that turn
 * on caching, service listeners and synchronous handling for the Item value object. It then drives
 * ItemService through the aspects to check that reads are cached, that null results are not, and
 * that an update runs its listener and drops the cached read. The same scenario runs a second time
 * after the cache aspect is switched to an Ehcache manager.
 */
package com.mitenex.core.aspect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mitenex.core.cache.CacheAroundAspect;
import com.mitenex.core.cache.EhcacheDneCacheManager;
import com.mitenex.core.cache.MemoryDneCacheManager;
import com.mitenex.core.dao.BaseDao;
import com.mitenex.core.listener.ServiceMethodListener;
import com.mitenex.core.service.BaseService;
import com.mitenex.core.synchronous.SynchronousAspect;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * ServiceNameAspect and ServiceAspect (with CacheAroundAspect) as spring-base.xml wires them
 * around a BaseService, on the memory and on the Ehcache manager.
 */
public class ServiceAspectTest {

	public interface ItemService extends BaseService<Object> {
		String getItem(Long id);

		String findNothing(Long id);

		void updateItem(Long id);
	}

	public static class ItemServiceImpl implements ItemService {
		/**
		 * Counts every call that reaches the implementation; getItem puts the count into its
		 * result, so two equal results prove the second came from the cache. It is shared by both
		 * runs and never reset.
		 */
		static int loads;

		public BaseDao<Object> getDao() {
			// Every call on this DAO proxy answers Item, the name the value.object.* properties
			// below are keyed on.
			return (BaseDao<Object>) Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class<?>[] { BaseDao.class }, new InvocationHandler() {
						public Object invoke(Object proxy, Method method, Object[] args) {
							return "Item";
						}
					});
		}

		public String getItem(Long id) {
			loads++;
			return "item" + id + "#" + loads;
		}

		public String findNothing(Long id) {
			loads++;
			return null;
		}

		public void updateItem(Long id) {
		}
	}

	public static class Listener implements ServiceMethodListener {
		/**
		 * Static, so calls are recorded no matter which Listener instance gets them; it is cleared
		 * before each update.
		 */
		static StringBuilder calls = new StringBuilder();

		public void beforeProcess(Object[] args) {
			calls.append("before" + args[0] + ";");
		}

		public void afterProcess(Object[] args) {
			calls.append("after" + args[0] + ";");
		}
	}

	private static ClassPathXmlApplicationContext context;

	@BeforeClass
	public static void start() {
		// Set before the context is built so its beans see them; the get and find prefixes mark
		// read methods, and updateItem on Item names Listener as its listener.
		System.setProperty("cache.enabled", "true");
		System.setProperty("service.listener.enabled", "true");
		System.setProperty("data.source.read.method.names", "get,find");
		System.setProperty("value.object.cache.Item", "true");
		System.setProperty("value.object.update.Item.updateItem", Listener.class.getName());
		System.setProperty("net.sf.ehcache.skipUpdateCheck", "true");
		System.setProperty("ehcache.config", "/com/mitenex/core/aspect/ehcache-test.xml");
		System.setProperty("synchronous.class.names", "Item");
		context = new ClassPathXmlApplicationContext(new String[] { "spring-base.xml",
				"com/mitenex/core/aspect/service-test.xml" });
	}

	@AfterClass
	public static void stop() {
		context.close();
	}

	@Test
	public void readIsCachedAndWriteClearsItOnBothManagers() {
		ItemService service = (ItemService) context.getBean("itemService");
		assertTrue(context.getBean("dneCacheManager") instanceof MemoryDneCacheManager);
		readIsCachedAndWriteClearsIt(service);

		EhcacheDneCacheManager ehcache = new EhcacheDneCacheManager();
		// The manager loads the test configuration named by ehcache.config, whose default time to
		// live is 600 seconds.
		assertEquals(600, ehcache.getEhcacheManager().getConfiguration().getDefaultCacheConfiguration().getTimeToLiveSeconds());
		((CacheAroundAspect) context.getBean("cacheAroundAspect")).setCacheManager(ehcache);
		try {
			readIsCachedAndWriteClearsIt(service);
		} finally {
			// Releases the Ehcache manager even when an assertion fails.
			ehcache.destroy();
		}
	}

	@Test
	public void synchronousAspectTakesAWriteThatReturnsNothing() {
		SynchronousAspect aspect = new SynchronousAspect();
		aspect.setWriteMethods("delete");
		// A write method that returns null passes through afterProcess as null, without an
		// exception.
		assertNull(aspect.afterProcess(new ItemServiceImpl(), "deleteItem", new Object[] { 1L }, null));
	}

	private void readIsCachedAndWriteClearsIt(ItemService service) {
		String first = service.getItem(1L);
		assertEquals(first, service.getItem(1L));
		// A different id is a different cache key, so this call loads anew.
		assertTrue(!first.equals(service.getItem(2L)));

		// a null result is not cached
		int loads = ItemServiceImpl.loads;
		assertNull(service.findNothing(1L));
		assertNull(service.findNothing(1L));
		// Both findNothing calls reached the implementation.
		assertEquals(loads + 2, ItemServiceImpl.loads);

		Listener.calls.setLength(0);
		service.updateItem(1L);
		assertEquals("before1;after1;", Listener.calls.toString());
		// The update cleared the entry, so this read loads again and carries a higher count.
		assertTrue(!first.equals(service.getItem(1L)));
	}
}
