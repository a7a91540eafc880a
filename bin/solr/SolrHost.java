/*
 * The local Solr host of bin/hosts.sh (not part of the project's code): one SolrCloud node of
 * solr-core 6.6.6 (JettySolrRunner, 127.0.0.1) on the ZooKeeper and chroot that the settings name.
 * It uploads each config set under src/main/resources/solr/<name>/conf and creates collection
 * <name> from it when ZooKeeper does not hold it yet.
 * Run as a source file on the class path of bin/solr/pom.xml:
 *   java -cp <classpath> bin/solr/SolrHost.java ZKHOST/CHROOT SOLR_HOME CONFIGSETS_DIR PORT
 */
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.solr.client.solrj.embedded.JettyConfig;
import org.apache.solr.client.solrj.embedded.JettySolrRunner;
import org.apache.solr.client.solrj.impl.CloudSolrClient;
import org.apache.solr.client.solrj.request.CollectionAdminRequest;
import org.apache.solr.common.cloud.SolrZkClient;
import org.apache.solr.core.CoreDescriptor;

/**
 * Starts one SolrCloud node and makes sure every config set under CONFIGSETS_DIR has a collection,
 * then blocks.
 */
public class SolrHost {

	public static void main(String[] args) throws Exception {
		String zkHost = args[0];
		Path home = Paths.get(args[1]);
		Path configSets = Paths.get(args[2]);
		int port = Integer.parseInt(args[3]);

		// zkHost is "host:port/chroot". The chroot znode is made first so that the node and the
		// client below find it. Without a '/', nothing is made.
		int slash = zkHost.indexOf('/');
		if (slash > 0) {
			try (SolrZkClient zk = new SolrZkClient(zkHost.substring(0, slash), 30000)) {
				if (!zk.exists(zkHost.substring(slash), true)) {
					zk.makePath(zkHost.substring(slash), false, true);
				}
			}
		}
		Files.createDirectories(home);
		// Host, port and context here must match the Jetty below, since the node registers in
		// ZooKeeper under this address.
		Files.write(home.resolve("solr.xml"), ("<solr><solrcloud><str name=\"host\">127.0.0.1</str>"
				+ "<int name=\"hostPort\">" + port + "</int><str name=\"hostContext\">solr</str>"
				+ "</solrcloud></solr>").getBytes(StandardCharsets.UTF_8));
		// Setting zkHost makes the node start in SolrCloud mode on that ZooKeeper.
		System.setProperty("zkHost", zkHost);
		JettySolrRunner jetty = new JettySolrRunner(home.toString(),
				JettyConfig.builder().setPort(port).setContext("/solr").stopAtShutdown(true).build());
		jetty.start();

		try (CloudSolrClient client = new CloudSolrClient.Builder().withZkHost(zkHost).build();
				DirectoryStream<Path> sets = Files.newDirectoryStream(configSets)) {
			client.connect();
			for (Path set : sets) {
				String name = set.getFileName().toString();
				// Uploaded on every start, so ZooKeeper holds the files as they are on disk now.
				client.uploadConfig(set.resolve("conf"), name);
				boolean here = false;
				// here is true when a core of this Solr home already belongs to the collection.
				for (CoreDescriptor core : jetty.getCoreContainer().getCoreDescriptors()) {
					here |= name.equals(core.getCollectionName());
				}
				// a collection that ZooKeeper still names but whose core this Solr home lacks is made anew
				if (!here && client.getZkStateReader().getClusterState().hasCollection(name)) {
					CollectionAdminRequest.deleteCollection(name).process(client);
				}
				if (!here) {
					// One shard and one replica, built on the config set of the same name.
					if (!CollectionAdminRequest.createCollection(name, name, 1, 1).process(client).isSuccess()) {
						throw new IllegalStateException("collection " + name + " was not created");
					}
				}
				System.out.println("collection " + name + ": ready");
			}
		}
		System.out.println("Solr ready at " + jetty.getBaseUrl());
		// Blocks forever; Jetty is stopped by the shutdown hook that stopAtShutdown sets.
		Thread.currentThread().join();
	}
}
