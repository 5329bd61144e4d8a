// STAND-IN for the base platform server, which is not part of this project (see PlatformStandIn).
package com.mitenex.stub.platform;

import com.mitenex.core.props.PropsUtil;
import com.mitenex.core.security.app.AppMenuInitService;
import com.mitenex.core.security.cas.CASAdviceService;
import com.mitenex.core.security.cas.LicAdviceService;
import com.mitenex.core.security.cas.MSGAdviceService;
import com.mitenex.remote.ConfigHttp;
import com.mitenex.remote.FileentryServiceHttp;
import com.mitenex.remote.FolderServiceHttp;
import com.mitenex.remote.ImageHttp;
import com.mitenex.remote.LogServiceHttp;
import com.mitenex.remote.MenuServiceHttp;
import com.mitenex.remote.OrgHttp;
import com.mitenex.remote.PermissionServiceHttp;
import com.mitenex.remote.RoleHttp;
import com.mitenex.remote.UserRoleHttp;
import com.mitenex.remote.UserServiceHttp;

import java.net.URI;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.List;

import org.apache.cxf.Bus;
import org.apache.cxf.BusFactory;
import org.apache.cxf.endpoint.Server;
import org.apache.cxf.jaxws.JaxWsServerFactoryBean;
import org.springframework.remoting.rmi.RmiServiceExporter;

/**
 * STAND-IN for the base platform server. The real platform (users, roles, organisations,
 * permissions, menus, configs, audit logs, folders, file entries, images, single sign-on, messages,
 * licences, application registration) is a separate product that cannot be had here; this small
 * replacement lives in stubs/ (a test-scope source root, never in the war) and keeps its records in
 * memory, for the project's clients to talk to on this machine.
 *
 * <p>
 * Start and stop it in a test:
 *
 * <pre>
 * PlatformStandIn.start(); // idempotent; returns at once when already running
 * ... // clients from spring-base.xml reach it
 * PlatformStandIn.stop();
 * </pre>
 *
 * or as its own process (README):
 * {@code mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.mitenex.stub.platform.PlatformStandIn}
 *
 * <p>
 * Where it listens comes from the same settings the clients read (dne.properties, overridden by
 * system properties set before start):
 * <ul>
 * <li>{@code base.platform.server.url} + {@code base.platform.server.context} (default
 * http://127.0.0.1:18380 + /platform): the eleven SOAP services, each at that address + "/" + its
 * interface's simple name (ConfigHttp, MenuServiceHttp, OrgHttp, UserServiceHttp, RoleHttp,
 * UserRoleHttp, LogServiceHttp, PermissionServiceHttp, FileentryServiceHttp, FolderServiceHttp,
 * ImageHttp), served by CXF's Jetty transport;</li>
 * <li>{@code base.platform.rmi.url} (default rmi://127.0.0.1:18399): an RMI registry on that port
 * with the Spring RMI services casService, msgService, licService and appService;</li>
 * <li>{@code base.platform.default.company} (default dne): the company getDefaultCompanyId answers
 * and the one application registration stores its menus and configs in.</li>
 * </ul>
 * The licence service always refuses. Messages for MSGAdviceService are posted with
 * {@link #postMessage(String, String, String)}.
 */
public class PlatformStandIn {

	private static StandInData data;

	private static Bus bus;

	private static Registry registry;

	private static final List<Server> servers = new ArrayList<Server>();

	private static final List<RmiServiceExporter> exporters = new ArrayList<RmiServiceExporter>();

	/** Starts the stand-in with empty records; does nothing when it already runs. */
	public static synchronized void start() throws Exception {
		if (data != null) {
			return;
		}
		StandInData d = new StandInData();
		try {
			startHttp(d);
			startRmi(d);
		} catch (Exception e) {
			data = d;
			stop();
			throw e;
		}
		data = d;
	}

	/** Stops every endpoint and drops the records. */
	public static synchronized void stop() {
		for (Server s : servers) {
			s.destroy();
		}
		servers.clear();
		if (bus != null) {
			bus.shutdown(true);
			bus = null;
		}
		for (RmiServiceExporter e : exporters) {
			try {
				e.destroy();
			} catch (Exception ex) {
				// already unbound
			}
		}
		exporters.clear();
		if (registry != null) {
			try {
				UnicastRemoteObject.unexportObject(registry, true);
			} catch (Exception ex) {
				// already gone
			}
			registry = null;
		}
		data = null;
	}

	/** Puts a message (kind MsgStandIn.ERROR, INFO or WARN) for a user, as the platform does. */
	public static void postMessage(String kind, String userCode, String text) {
		data.msg.post(kind, userCode, text);
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("Platform stand-in: SOAP at " + httpBase() + "/*, RMI at " + rmiUrl()
				+ "/{casService,msgService,licService,appService}; Ctrl-C stops it.");
		Runtime.getRuntime().addShutdownHook(new Thread() {
			public void run() {
				PlatformStandIn.stop();
			}
		});
		Thread.currentThread().join();
	}

	static String httpBase() {
		return PropsUtil.get("base.platform.server.url", "http://127.0.0.1:18380")
				+ PropsUtil.get("base.platform.server.context", "/platform");
	}

	static String rmiUrl() {
		return PropsUtil.get("base.platform.rmi.url", "rmi://127.0.0.1:18399");
	}

	private static void startHttp(StandInData d) {
		// The stand-in's own bus, so that stopping it leaves the clients' default bus alone.
		Bus prevDefault = BusFactory.getDefaultBus(false);
		Bus prevThread = BusFactory.getThreadDefaultBus(false);
		bus = BusFactory.newInstance().createBus();
		BusFactory.setDefaultBus(prevDefault);
		BusFactory.setThreadDefaultBus(prevThread);
		publish(ConfigHttp.class, d.configs);
		publish(MenuServiceHttp.class, d.menus);
		publish(OrgHttp.class, d.orgs);
		publish(UserServiceHttp.class, d.users);
		publish(RoleHttp.class, d.roles);
		publish(UserRoleHttp.class, d.userRoles);
		publish(LogServiceHttp.class, d.logs);
		publish(PermissionServiceHttp.class, d.permissions);
		publish(FileentryServiceHttp.class, d.fileentries);
		publish(FolderServiceHttp.class, d.folders);
		publish(ImageHttp.class, d.images);
	}

	private static void publish(Class<?> serviceClass, Object impl) {
		JaxWsServerFactoryBean factory = new JaxWsServerFactoryBean();
		factory.setBus(bus);
		factory.setServiceClass(serviceClass);
		factory.setServiceBean(impl);
		factory.setAddress(httpBase() + "/" + serviceClass.getSimpleName());
		servers.add(factory.create());
	}

	private static void startRmi(StandInData d) throws Exception {
		if (System.getProperty("java.rmi.server.hostname") == null) {
			System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		}
		registry = LocateRegistry.createRegistry(URI.create(rmiUrl()).getPort());
		export("casService", CASAdviceService.class, d.cas);
		export("msgService", MSGAdviceService.class, d.msg);
		export("licService", LicAdviceService.class, d.lic);
		export("appService", AppMenuInitService.class, d.app);
	}

	private static void export(String name, Class<?> serviceInterface, Object impl) throws Exception {
		RmiServiceExporter exporter = new RmiServiceExporter();
		exporter.setRegistry(registry);
		exporter.setServiceName(name);
		exporter.setServiceInterface(serviceInterface);
		exporter.setService(impl);
		exporter.afterPropertiesSet();
		exporters.add(exporter);
	}
}
