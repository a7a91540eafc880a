-- Tables of the entities mapped in com/lanvovia/application/hibernate/tables/*.hbm.xml (and the
-- annotated ones), one CREATE TABLE per table, in the order of the mapping list in hibernate.cfg.xml.
-- bin/db-setup.sh loads this file, then seed.sql, into each database; it can be loaded again.

CREATE TABLE IF NOT EXISTS clustermaster (
  id bigint NOT NULL AUTO_INCREMENT,
  name varchar(64) NOT NULL,
  url varchar(255),
  master tinyint(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS configxml (
  xmlkey varchar(255) NOT NULL,
  xmlvalue longtext,
  glossary text,
  PRIMARY KEY (xmlkey)
);

CREATE TABLE IF NOT EXISTS policy_master (
  id bigint NOT NULL AUTO_INCREMENT,
  createdon datetime,
  lastupdated datetime,
  name varchar(255),
  generatenewcaseperrun tinyint(1) NOT NULL DEFAULT 0,
  riskboosterenabled tinyint(1) NOT NULL DEFAULT 0,
  riskboosterconfig text,
  dashboarddisplay tinyint(1) NOT NULL DEFAULT 0,
  usercriteriaenabled tinyint(1) NOT NULL DEFAULT 0,
  usercriteria text,
  functionsuspectconfigenabled tinyint(1) NOT NULL DEFAULT 0,
  iswatchlist tinyint(1) NOT NULL DEFAULT 0,
  initiateworkflow tinyint(1) NOT NULL DEFAULT 0,
  description text,
  functionsuspectconfig text,
  targetworkflow varchar(255),
  risk_type_id bigint NOT NULL DEFAULT 0,
  riskthreatid bigint NOT NULL DEFAULT 0,
  threatname varchar(255),
  maxresults bigint,
  violator varchar(255),
  violation varchar(255),
  createdby varchar(255),
  criticality varchar(255),
  updatedby varchar(255),
  owner varchar(255),
  remediator varchar(255),
  hql text,
  joingroup bigint NOT NULL DEFAULT 0,
  deviationclass varchar(255),
  deviationfield varchar(255),
  directhql tinyint(1) NOT NULL DEFAULT 0,
  basevalue double NOT NULL DEFAULT 0,
  category varchar(255),
  categoryid int,
  weight bigint,
  emailtemplateid bigint NOT NULL DEFAULT 0,
  notify tinyint(1) NOT NULL DEFAULT 0,
  actionprediction tinyint(1) NOT NULL DEFAULT 0,
  realtimecheck tinyint(1) NOT NULL DEFAULT 0,
  scratchhql text,
  type varchar(255),
  resourcegroupid bigint NOT NULL DEFAULT 0,
  inexecution tinyint(1) NOT NULL DEFAULT 0,
  lastexecutedtime bigint NOT NULL DEFAULT 0,
  lastexecutionduration bigint NOT NULL DEFAULT 0,
  directiveenabled tinyint(1) NOT NULL DEFAULT 0,
  emailaggregation text,
  clearscratch tinyint(1) NOT NULL DEFAULT 0,
  configworkflowname varchar(255),
  aggregatescore tinyint(1) NOT NULL DEFAULT 0,
  functionenabled tinyint(1) NOT NULL DEFAULT 0,
  functionconfig text,
  directiveconfig text,
  returnentityfield varchar(255),
  suspectconfig text,
  suspectcheckslistid bigint,
  childpolicy tinyint(1) NOT NULL DEFAULT 0,
  slaconfig text,
  parentpolicyid bigint NOT NULL DEFAULT 0,
  resourcetype varchar(255),
  signatureid varchar(255),
  updateviolatorcriticality tinyint(1) NOT NULL DEFAULT 0,
  violatorcriticalitylevel varchar(255),
  groupby varchar(255),
  havingclause text,
  lastviolationtime bigint NOT NULL DEFAULT 0,
  savepve tinyint(1) NOT NULL DEFAULT 0,
  hashcode bigint,
  enabled tinyint(1) NOT NULL DEFAULT 0,
  ttl bigint NOT NULL DEFAULT 0,
  secversion double,
  feedback text,
  operatorconfig text,
  violationdisplayconfig text,
  verboseinfotemplate text,
  query text,
  searchinviolationcore tinyint(1) NOT NULL DEFAULT 0,
  latesteventtime bigint NOT NULL DEFAULT 0,
  analyticstype varchar(255),
  spconfigsummarizationid bigint,
  analyzerconfig text,
  resourcetypeid bigint,
  functionality varchar(255),
  dailyviolationthreshold bigint,
  threatremidiationsteps text,
  savepveandscore tinyint(1) NOT NULL DEFAULT 0,
  saveasthreat tinyint(1) NOT NULL DEFAULT 0,
  analyticconfig text,
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS policy_job_parameters (
  id bigint NOT NULL AUTO_INCREMENT,
  policy_id bigint,
  PRIMARY KEY (id),
  UNIQUE KEY (policy_id)
);

CREATE TABLE IF NOT EXISTS policy_output_config (
  id bigint NOT NULL AUTO_INCREMENT,
  policyid bigint,
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS policy_resource (
  id bigint NOT NULL AUTO_INCREMENT,
  policyid bigint,
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS policy_rule (
  id bigint NOT NULL AUTO_INCREMENT,
  policy_id bigint,
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS policy_violation (
  id bigint NOT NULL AUTO_INCREMENT,
  policy_id bigint,
  job_id bigint,
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS policywatchlist (
  id bigint NOT NULL AUTO_INCREMENT,
  policyid bigint,
  watchlistid bigint,
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS policyactivelist (
  policyid bigint NOT NULL,
  activelistid bigint NOT NULL,
  metadata text,
  PRIMARY KEY (policyid, activelistid)
);

CREATE TABLE IF NOT EXISTS policymastercategory (
  policyid bigint NOT NULL,
  categoryid bigint NOT NULL,
  risktypeid bigint,
  category varchar(45),
  riskthreatid bigint,
  PRIMARY KEY (policyid, categoryid)
);

CREATE TABLE IF NOT EXISTS policypredictionattributes (
  id bigint NOT NULL AUTO_INCREMENT,
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS resourcegroups (
  id bigint NOT NULL AUTO_INCREMENT,
  saveevent tinyint(1) NOT NULL DEFAULT 0,
  retainedaccessentitlements tinyint(1),
  lastsynctime datetime,
  name varchar(255),
  type varchar(255),
  vendor varchar(255),
  functionality varchar(255),
  ownerid bigint,
  riskscore double,
  criticality varchar(255),
  deviceid varchar(255),
  timezoneoffset varchar(255),
  aggregatelevel varchar(255),
  resourcetypeid bigint,
  clusterid bigint,
  ipaddress varchar(255),
  category varchar(255),
  amountroundupvalue int,
  syslogenabled tinyint(1),
  syslogport int,
  uniquecode varchar(255),
  archivexml text,
  parentstatus int,
  parentid bigint,
  syncdone tinyint(1) NOT NULL DEFAULT 0,
  syncstatus varchar(255),
  onlineresource tinyint(1) NOT NULL DEFAULT 0,
  directimport tinyint(1) NOT NULL DEFAULT 0,
  compressionenabled tinyint(1) NOT NULL DEFAULT 0,
  encryptionenabled tinyint(1) NOT NULL DEFAULT 0,
  notificationconfig text,
  tenantid bigint,
  tenantname varchar(255),
  fraudresource tinyint(1),
  enabled tinyint(1),
  publishfactor double,
  rawtopic varchar(255),
  countattributes text,
  raweventindexingenabled tinyint(1),
  indexerconfig varchar(255),
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS configactivelist (
  id bigint NOT NULL AUTO_INCREMENT,
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS policy_violation_details (
  id bigint NOT NULL AUTO_INCREMENT,
  violatorid varchar(255),
  violationriskscore double,
  violationtype varchar(255),
  datetimelong bigint,
  violationinfo longtext,
  risktypeid bigint,
  riskthreatid bigint,
  policyid bigint,
  policyname varchar(255),
  resourcegroupid bigint,
  policycategory varchar(255),
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS spconfigsummarization (
  id bigint NOT NULL AUTO_INCREMENT,
  summarizationname varchar(255),
  bptype varchar(64),
  attributes text,
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS spsummarizationresourcegroup (
  summaryid bigint NOT NULL,
  resourcegroupid bigint NOT NULL,
  PRIMARY KEY (summaryid, resourcegroupid)
);

CREATE TABLE IF NOT EXISTS suspectcheckslist (
  id int NOT NULL AUTO_INCREMENT,
  checkname varchar(255),
  glossary text,
  checktype varchar(255),
  bptype varchar(64),
  filters varchar(64),
  realtimecheck tinyint(1) NOT NULL DEFAULT 0,
  spbaseattributes text,
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS syswhitelist (
  id bigint NOT NULL AUTO_INCREMENT,
  typeid bigint,
  PRIMARY KEY (id)
);
