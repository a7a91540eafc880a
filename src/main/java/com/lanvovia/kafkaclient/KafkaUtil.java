/*
 * Builds Kafka consumer settings, consumers and ZooKeeper clients from the application's Kafka
 * configuration beans. The usual path runs from addSSLPropertiesToConsumer, which fills a
 * Properties object with broker, group, deserializer, default and security settings, to
 * getKafkaConsumer(KafkaConfigBean, Properties). That method records the auth type and any
 * Kerberos principal and keytab path in the same Properties, and the Properties-only overload
 * reads them back to choose between a keytab login and plain construction. ZooKeeper is used
 * directly to count a topic's partitions and to create a topic. getTopicList ties these steps
 * together to list topic names through a short-lived consumer.
 */
package com.lanvovia.kafkaclient;

import com.lanvovia.application.common.JAXBUtilImpl;
import com.lanvovia.lib.EDUtil;
import com.lanvovia.lib.FreemarkerUtil;
import com.lanvovia.snyper.common.SnyperException;
import com.lanvovia.snyper.config.beans.HadoopConfigBean;
import com.lanvovia.snyper.config.beans.KafkaConfigBean;
import com.lanvovia.snyper.config.beans.SSLConfigBean;
import com.lanvovia.snyper.config.beans.ZookeeperConfigBean;

import freemarker.template.TemplateException;

import java.io.File;
import java.io.IOException;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import kafka.admin.AdminUtils;
import kafka.admin.RackAwareMode;
import kafka.utils.ZKStringSerializer;
import kafka.utils.ZkUtils;

import org.I0Itec.zkclient.ZkClient;
import org.I0Itec.zkclient.exception.ZkMarshallingError;
import org.I0Itec.zkclient.serialize.ZkSerializer;
import org.apache.commons.io.FileUtils;
import org.apache.hadoop.security.UserGroupInformation;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.PartitionInfo;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class KafkaUtil {

    private static final Logger LOGGER = LogManager.getLogger(KafkaUtil.class);

    /**
     * Delegates both directions to Kafka's ZKStringSerializer, so znode data is written and read
     * as strings in Kafka's format rather than by ZkClient's default serializer; every ZkClient
     * built here uses it.
     */
    private static final ZkSerializer ZK_SERIALIZER = new ZkSerializer() {
        @Override
        public byte[] serialize( Object o ) throws ZkMarshallingError {
            return ZKStringSerializer.serialize( o );
        }
        @Override
        public Object deserialize( byte[] bytes ) throws ZkMarshallingError {
            return ZKStringSerializer.deserialize( bytes );
        }
    };

    public static final String PROP_AUTH_TYPE = "auth.type";
    public static final String PROP_PRINCIPAL = "kerberos.principal";
    public static final String PROP_KEYTAB_PATH = "kerberos.keytab.path";

    /**
     * Counts the child znodes under the topic's partitions path, one per partition, so a topic
     * with znodes 0, 1 and 2 yields 3. Any failure, including a topic with no such path or an
     * unreachable quorum, is logged and returns 0, so callers cannot tell that case from an empty
     * topic.
     */
    public static int getPartitionsByTopic( String topic, String zkQuorum  ) {
        int sessionTimeoutMs = 10000;
        int connectionTimeoutMs = 10000;
        LOGGER.info( "Creating Zookeeper client to fetch topic metadata of {}", topic );
        int partitions = 0;
        ZkClient zkClient = null;
        try {
            // Session and connection timeouts are both fixed at 10000 ms here, unlike getZkClient,
            // which takes them from the configuration bean.
            zkClient = new ZkClient( zkQuorum, sessionTimeoutMs, connectionTimeoutMs, ZK_SERIALIZER );
            LOGGER.info( "Fetching metadata for topic from Kafka .." );
            partitions = zkClient.countChildren( "/brokers/topics/" + topic + "/partitions" );
        } catch( Exception ex ) {
            LOGGER.warn( "Error retrieving topic meta data", ex );
        } finally {
            // The client is closed whether or not the count succeeded; it stays null only if the
            // constructor itself threw.
            if( zkClient != null ) zkClient.close();
        }
        return partitions;
    }

    /**
     * Returns null when the bean is null or the client cannot be built; the caller owns the
     * returned client and must close it.
     */
    @Deprecated
    public static ZkClient getZkClient( ZookeeperConfigBean zcb ) {
        ZkClient zkClient = null;        
        if( zcb != null ){
            int sessionTimeoutMs = zcb.getSessionTimeout();
            int connectionTimeoutMs = zcb.getConnectionTimeout();
            LOGGER.debug( "Creating ZK client .. {}:{}:{}", zcb.getServers(),sessionTimeoutMs, connectionTimeoutMs );
            try {
                zkClient = new ZkClient( zcb.getServers(), sessionTimeoutMs, connectionTimeoutMs, ZK_SERIALIZER );
            } catch( Exception ex ) {
                LOGGER.error( "Error obtaining ZK client", ex );
            }
        } else LOGGER.warn( "Zookeeper configuration NOT available!" );
        return zkClient;
    }

    /**
     * Builds a throwaway consumer only to ask the brokers for their topic metadata, and returns
     * the topic names, or an empty list when the metadata map is null.
     */
    public static List<String> getTopicList( KafkaConfigBean kcb ){
        List<String> topicsInKafka = new ArrayList<>();

        Properties props = new Properties();
        // The group id is "readTopic" followed by the current time in milliseconds, so each call
        // uses a fresh group; the 5-argument overload fixes the SSL source to CONSOLE.
        addSSLPropertiesToConsumer( props, "readTopic"+System.currentTimeMillis(), kcb,
         StringDeserializer.class.getName(), StringDeserializer.class.getName() );

        // Try-with-resources closes the consumer after the single listTopics call, so no
        // connection outlives this method.
        try ( KafkaConsumer kafkaConsumer =  getKafkaConsumer( kcb, props) ){
            Map<String, List<PartitionInfo>> listTopics = kafkaConsumer.listTopics();
            if( listTopics != null ) topicsInKafka.addAll( listTopics.keySet() );
        }
        return topicsInKafka;
    }

    /**
     * Creates a topic through ZooKeeper rather than through a consumer, using the ZooKeeper
     * settings nested in the Kafka bean and the values below.
     */
    public static void createTopic( KafkaConfigBean kcb ) {
        ZkClient zkClient = getZkClient( kcb.getZookeeperConfigBean() );
        String topic = "my-topic";
        int partitions = 2;
        int replication = 3;
        Properties topicConfig = new Properties();
        // RackAwareMode.Enforced asks the replica assignment to honour broker rack information;
        // ZkUtils.apply wraps the client with ZooKeeper security turned off.
        AdminUtils.createTopic(ZkUtils.apply(zkClient, false), topic, partitions, replication, topicConfig, RackAwareMode.Enforced$.MODULE$);
        zkClient.close();
    }

    /**
     * Broker list, group id and both deserializers are always overwritten, while the four tuning
     * settings below are set only if the caller has not already put them, so callers can pre-seed
     * their own values.
     */
    public static void addSSLPropertiesToConsumer( Properties props, String groupId,
     KafkaConfigBean kcb, String keySerialize, String valueSerializer,
     HadoopConfigBean.KAFKA_SOURCE src ) {
        LOGGER.debug("AuthType:{}", kcb.getAuthType());
        props.put( "bootstrap.servers", kcb.getBrokers() );
        props.put("group.id", groupId);
        props.put( "key.deserializer", keySerialize);
        props.put( "value.deserializer", valueSerializer);

        if(!props.containsKey("connections.max.idle.ms"))
            props.put("connections.max.idle.ms", 15*60000);
        if(!props.containsKey("enable.auto.commit"))
            props.put("enable.auto.commit", "true");
        if(!props.containsKey("auto.commit.interval.ms"))
            props.put("auto.commit.interval.ms", "1000");
        if(!props.containsKey("session.timeout.ms"))
            props.put("session.timeout.ms", "30000");

        HadoopConfigBean.AUTHENTICATION_TYPE authType = kcb.getAuthType();
        LOGGER.info( "Adding SSL properties, AuthType:{}", authType );
        // A null auth type, or any value other than the three handled below, leaves the properties
        // without a security.protocol entry.
        if(authType!=null)
        {
            switch( authType ) {
                case SSL:
                    // Truststore and keystore settings go in before the protocol, and they are
                    // added only when the bean has SSL configured for this source.
                    addSSLPropertiesWithLanvoviaHome( kcb, props , src);
                    props.put("security.protocol", "SSL");
                    break;
                case KERBEROS_WITH_TRUSTSTORE:
                    addSSLPropertiesWithLanvoviaHome( kcb, props , src);
                    props.put("security.protocol", "SASL_SSL");
                    try {
                        // If the service name cannot be read, the error is logged and the protocol
                        // stays set without a service name.
                        props.put("sasl.kerberos.service.name", kcb.getKerberosWithTruststoreBean().getServiceName());
                    } catch( SnyperException ex ) {
                        LOGGER.error( "Error obtaining kerberos service name, continuing ..", ex );
                    }
                    break;
                case KERBEROS:
                    // Kerberos without a truststore uses SASL over plaintext, so no SSL store
                    // settings are added in this case.
                    props.put("security.protocol", "SASL_PLAINTEXT");
                    try {
                        props.put("sasl.kerberos.service.name", kcb.getKerberosBean().getServiceName());
                    } catch( SnyperException ex ) {
                        LOGGER.error( "Error obtaining kerberos service name, continuing ..", ex );
                    }
                    break;
            }
        }
    }

    /**
     * This method adds some defaults if not available in the properties like
     * 'auto.commit.interval.ms' etc.
     * @param props
     * @param groupId
     * @param kcb
     */
    public static void addSSLPropertiesToConsumer( Properties props, String groupId, KafkaConfigBean kcb ) {
        // Uses String deserializers for both key and value and the CONSOLE source.
        addSSLPropertiesToConsumer(
            props
            , groupId
            , kcb
            , StringDeserializer.class.getName()
            , StringDeserializer.class.getName()
            , HadoopConfigBean.KAFKA_SOURCE.CONSOLE
        );
    }

    /**
     * Keeps the caller's deserializers but fixes the source to CONSOLE.
     */
    public static void addSSLPropertiesToConsumer( Properties props, String groupId
     , KafkaConfigBean kcb, String keySerialize, String valueSerializer ) {
        addSSLPropertiesToConsumer( props, groupId, kcb, keySerialize, valueSerializer
         , HadoopConfigBean.KAFKA_SOURCE.CONSOLE );
    }

    /**
     * Does the same security mapping as the Properties variant but writes into a Map and takes the
     * auth type as an argument; its store locations are copied as they are, without substituting
     * the home directory.
     */
    public static void addSSLProperties( Map<String, Object> props, KafkaConfigBean kafkaConfigBean
     , HadoopConfigBean.AUTHENTICATION_TYPE authType, HadoopConfigBean.KAFKA_SOURCE src ) {
        LOGGER.info( "Adding SSL properties, AuthType:{}", authType );
        if( authType != null ) {
            switch( authType ) {
                case SSL:
                    addSSLPropertiesInSparkJob( kafkaConfigBean, props, src );
                    props.put("security.protocol", "SSL");
                    break;
                case KERBEROS_WITH_TRUSTSTORE:
                    addSSLPropertiesInSparkJob( kafkaConfigBean, props , src);
                    props.put("security.protocol", "SASL_SSL");
                    try {
                        props.put("sasl.kerberos.service.name", kafkaConfigBean.getKerberosWithTruststoreBean().getServiceName());
                    } catch( SnyperException ex ) {
                        LOGGER.error( "Error obtaining kerberos service name, continuing ..", ex );
                    }
                    break;
                case KERBEROS:
                    props.put("security.protocol", "SASL_PLAINTEXT");
                    try {
                        props.put("sasl.kerberos.service.name", kafkaConfigBean.getKerberosBean().getServiceName());
                    } catch( SnyperException ex ) {
                        LOGGER.error( "Error obtaining kerberos service name, continuing ..", ex );
                    }
                    break;
            }
        }
    }

    /**
     * Substitutes the Lanvovia Home if any and then assigns the truststore location accordingly.
     */
    public static void addSSLPropertiesWithLanvoviaHome( KafkaConfigBean kcb, Properties props , HadoopConfigBean.KAFKA_SOURCE src ) {
        // A null source skips every SSL setting, since the broker SSL config is looked up per
        // source.
        if(src != null)
        {
            SSLConfigBean sslConfig = kcb.getBrokerSslConfig(src);
            if( sslConfig != null && sslConfig.isConfigured()) {
                String sh = kcb.getSh();
                // The same home value is exposed under both variable names, so a location template
                // may use either; the map stays empty when no home is configured.
                Map<String, Object> variables = new HashMap<String, Object>();
                if( sh != null && !sh.isEmpty()) {
                    LOGGER.debug( "SH is configured- {}", sh );
                    variables.put( "LANVOVIA_HOME", sh );
                    variables.put( "INGESTER_HOME", sh );
                }
                LOGGER.info( "Client - SSL enabled!" );
                String location = sslConfig.getTruststoreLocation();
                // Locations are processed only when a home value exists; if processing throws, the
                // unprocessed location is kept.
                if( sh != null && !sh.isEmpty()) {
                    try{
                        location = FreemarkerUtil.getProcessedString( variables, location );
                    } catch( TemplateException | IOException ex ) {
                        LOGGER.warn( "Error replacing SH", ex );
                    }
                }
                props.put("ssl.truststore.location", location);
                String password = sslConfig.getTruststorePassword();
                // A password that fails to decrypt is logged without the exception and used in its
                // stored form.
                try {
                    password = EDUtil.decrypt( password );
                } catch( Exception ex ) {
                    LOGGER.warn( "Error decrypting truststore password, continuing .." );
                }
                props.put("ssl.truststore.password", password);
                /**
                 * Substitute the Lanvovia Home in the keystore location as well.
                 */
                location = sslConfig.getKeystoreLocation();
                // Same substitution as for the truststore, with the same variables map.
                if( sh != null && !sh.isEmpty()) {
                    try{
                        location = FreemarkerUtil.getProcessedString( variables, location );
                    } catch( TemplateException | IOException ex ) {
                        LOGGER.warn( "Error replacing SH", ex );
                    }
                }
                props.put("ssl.keystore.location", location);
                password = sslConfig.getKeystorePassword();
                try {
                    password = EDUtil.decrypt( password );
                } catch( Exception ex ) {
                    LOGGER.warn( "Error decrypting keystore password, continuing .." );
                }
                props.put("ssl.keystore.password", password);
                // The key password is decrypted separately from the keystore password, and it also
                // falls back to its stored form.
                password = sslConfig.getKeyPassword();
                try {
                    password = EDUtil.decrypt( password );
                } catch( Exception ex ) {
                    LOGGER.warn( "Error decrypting key password, continuing .." );
                }
                props.put("ssl.key.password", password);
            }
        }
    }

    /**
     * Unlike addSSLPropertiesWithLanvoviaHome, this method does not check the source for null
     * before the lookup and does not process the locations.
     */
    private static void addSSLPropertiesInSparkJob( KafkaConfigBean kafkaConfigBean, Map<String, Object> props , HadoopConfigBean.KAFKA_SOURCE src) {
        SSLConfigBean sslConfig = kafkaConfigBean.getBrokerSslConfig(src);
        if( sslConfig != null && sslConfig.isConfigured() ) {
            LOGGER.info( "Client - SSL enabled!" );
            props.put("ssl.truststore.location", sslConfig.getTruststoreLocation());
            String password = sslConfig.getTruststorePassword();
            try {
                password = EDUtil.decrypt( password );
            } catch( Exception ex ) {
                LOGGER.warn( "Error decrypting truststore password, continuing .." );
            }
            props.put("ssl.truststore.password", password);
            props.put("ssl.keystore.location", sslConfig.getKeystoreLocation());
            password = sslConfig.getKeystorePassword();
            try {
                password = EDUtil.decrypt( password );
            } catch( Exception ex ) {
                LOGGER.warn( "Error decrypting keystore password, continuing .." );
            }
            props.put("ssl.keystore.password", password);
            password = sslConfig.getKeyPassword();
            try {
                password = EDUtil.decrypt( password );
            } catch( Exception ex ) {
                LOGGER.warn( "Error decrypting key password, continuing .." );
            }
            props.put("ssl.key.password", password);
        }
    }

    /**
     * Reads the whole file and unmarshals it as a KafkaConfigBean; an IOException is logged and
     * null is returned.
     */
    public static KafkaConfigBean getKafkaConfigBean( String path ) {
        KafkaConfigBean kcb = null;
        try {
            String xml = FileUtils.readFileToString( new File( path ) );
            kcb = ( KafkaConfigBean ) JAXBUtilImpl.xmlToPojo( xml, KafkaConfigBean.class );
        } catch( IOException ex ) {
            LOGGER.error( ex );
        }
        return kcb;
    }

    /**
     * Records the auth type, and for the two Kerberos types the principal and keytab path, in
     * props under the custom keys, then builds the consumer from props alone.
     */
    public static KafkaConsumer getKafkaConsumer(KafkaConfigBean kcb, Properties props )
    {
        HadoopConfigBean.AUTHENTICATION_TYPE authType = kcb.getAuthType();
        // Defaulting to NOAUTH keeps the later switch, and the string switch in the Properties
        // overload, from receiving null.
        if( authType == null ) {
            authType = HadoopConfigBean.AUTHENTICATION_TYPE.NOAUTH;
            LOGGER.warn( "Auth type defaulted to NOAUTH" );
        }

        String principal = null;
        String keyTabPath = null;

        props.put( PROP_AUTH_TYPE, authType.name() );
        switch(authType){
            // If the Kerberos bean cannot be read, principal and keytab stay null and are simply
            // not put into props.
            case KERBEROS_WITH_TRUSTSTORE:
                try{
                    principal = kcb.getKerberosWithTruststoreBean().getPrincipal();
                    keyTabPath = kcb.getKerberosWithTruststoreBean().getKeyTabPath();
                }catch( SnyperException ex ) {
                    LOGGER.error( "Error while getting consumer through ugi", ex );
                }
            break;
            case KERBEROS:
                try{
                    principal = kcb.getKerberosBean().getPrincipal();
                    keyTabPath = kcb.getKerberosBean().getKeyTabPath();
                }catch( SnyperException ex ) {
                    LOGGER.error( "Error while getting consumer through ugi", ex );
                }
            break;
        }

        if( principal != null ) props.put( PROP_PRINCIPAL, principal );
        if( keyTabPath != null ) props.put( PROP_KEYTAB_PATH, keyTabPath );

        // The Properties overload needs auth.type to be set first; this method always does so.
        return getKafkaConsumer( props );
    }

    /**
     * Picks the login path from the auth.type property; the value must be set, because a switch on
     * a null String throws.
     */
    public static KafkaConsumer getKafkaConsumer(Properties props )
    {
        String authType = props.getProperty(PROP_AUTH_TYPE);

        KafkaConsumer<String, String> consumer = null;
        LOGGER.debug("AuthType:{}", authType);
        switch(authType){
            case "KERBEROS_WITH_TRUSTSTORE":
                try{
                    String principal = props.getProperty(PROP_PRINCIPAL);
                    String keyTabPath = props.getProperty(PROP_KEYTAB_PATH);
                    // Logs in from the keytab and returns a UserGroupInformation for that
                    // principal without changing the process-wide login user.
                    UserGroupInformation ugi = UserGroupInformation.loginUserFromKeytabAndReturnUGI(principal, keyTabPath);
                    // Constructing the consumer inside doAs lets its SASL login run as the keytab
                    // user; an IOException from the login leaves the result null.
                    consumer = ugi.doAs((PrivilegedAction<KafkaConsumer>)() -> new KafkaConsumer(props));
                }catch( IOException ex ) {
                    LOGGER.error( "Error while getting consumer through ugi", ex );
                }
            break;
            case "KERBEROS":
                try{
                    String principal = props.getProperty(PROP_PRINCIPAL);
                    String keyTabPath = props.getProperty(PROP_KEYTAB_PATH);
                    UserGroupInformation ugi = UserGroupInformation.loginUserFromKeytabAndReturnUGI(principal, keyTabPath);
                    consumer = ugi.doAs((PrivilegedAction<KafkaConsumer>)() -> new KafkaConsumer(props));
                }catch( IOException ex ) {
                    LOGGER.error( "Error while getting consumer through ugi", ex );
                }
            break;
            // SSL, NOAUTH and any unknown value all build the consumer directly, relying on
            // whatever SSL settings are already in props.
            case "SSL":
            default:
                consumer = new KafkaConsumer(props);
        }
        return consumer;
    }

    /**
     * Builds a bean with fixed topic names and an empty ZooKeeper config, takes the broker list
     * from the first argument or an empty string, and prints the topics the brokers report.
     */
    public static void main(String args[]) {
        KafkaConfigBean kcb = new KafkaConfigBean();
        kcb.setEnrichedTopic( "LanvoviaResource-Enriched" );
        kcb.setRawTopic( "LanvoviaResource-Raw" );
        kcb.setControlTopic( "Lanvovia-Control" );
        kcb.setBrokers( args.length > 0 ? args[0] : "" );

        ZookeeperConfigBean zcb = new ZookeeperConfigBean();
        kcb.setZookeeperConfigBean( zcb );
        System.out.println( getTopicList( kcb ) );
    }
}
