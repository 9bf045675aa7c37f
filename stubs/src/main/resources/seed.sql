-- Topology base inventory. Devices on 127.0.0.2-6; MOIDs 1-11 in this order.
-- Interfaces are '<device>-IF-<ifIndex>'; PHYSMEDIA is the ifType (6 Ethernet, 22 serial).
INSERT INTO ManagedObject (NAME, DISPLAYNAME, TYPE, CLASSNAME, STATUS, STATE, PARENTKEY, MANAGED, STATUSPOLLENABLED, POLLINTERVAL) VALUES
('router1.lab', 'Core Router', 'Cisco 2600', 'OpManagerObject', 5, 1, NULL, 'true', 'true', 300),
('switch1.lab', 'Access Switch', 'Cisco Catalyst', 'OpManagerObject', 5, 1, NULL, 'true', 'true', 300),
('winsrv1.lab', 'Windows File Server', 'Windows 2003', 'OpManagerObject', 5, 1, NULL, 'true', 'true', 300),
('linsrv1.lab', 'Linux Web Server', 'Linux', 'OpManagerObject', 5, 1, NULL, 'true', 'true', 300),
('dc1.lab', 'Domain Controller', 'Windows 2003', 'DCObject', 5, 1, NULL, 'true', 'true', 300),
('router1.lab-IF-1', 'FastEthernet0/0', 'Interface', 'SnmpInterface', 5, 1, NULL, 'true', 'true', 300),
('router1.lab-IF-2', 'FastEthernet0/1', 'Interface', 'SnmpInterface', 5, 1, NULL, 'true', 'true', 300),
('router1.lab-IF-3', 'Serial0/0', 'Interface', 'SnmpInterface', 5, 1, NULL, 'true', 'true', 300),
('switch1.lab-IF-1', 'Uplink Port 1', 'Interface', 'SnmpInterface', 5, 1, NULL, 'true', 'true', 300),
('switch1.lab-IF-2', 'Server Port 2', 'Interface', 'SnmpInterface', 5, 1, NULL, 'true', 'true', 300),
('switch1.lab-IF-3', 'Spare Port 3', 'Interface', 'SnmpInterface', 1, 2, NULL, 'false', 'false', 300);
INSERT INTO TopoObject (NAME, IPADDRESS, ISSNMP, SNMPPORT, COMMUNITY, WRITECOMMUNITY, VERSION) VALUES
('router1.lab', '127.0.0.2', 'true', 161, 'public', 'private', 'v2'),
('switch1.lab', '127.0.0.3', 'true', 161, 'public', 'private', 'v1'),
('winsrv1.lab', '127.0.0.4', 'true', 161, 'public', 'private', 'v1'),
('linsrv1.lab', '127.0.0.5', 'true', 1161, 'linuxro', 'linuxrw', 'v2'),
('dc1.lab', '127.0.0.6', 'false', 161, 'public', 'private', 'v1');
INSERT INTO OpManagerObject (NAME, CATEGORY, OS, PROFILE, ADSTOREFILEPATH, ADSTOREDRIVE) VALUES
('router1.lab', 'Router', 'Cisco IOS', '', '', ''),
('switch1.lab', 'Switch', 'Cisco IOS', '', '', ''),
('winsrv1.lab', 'Server', 'Windows 2003', '', '', ''),
('linsrv1.lab', 'Server', 'Linux', '', '', ''),
('dc1.lab', 'DomainController', 'Windows 2003', '', 'C:\WINDOWS\NTDS\ntds.dit', 'C:');
INSERT INTO SnmpInterface (NAME, IFINDEX, IFDESCR, IFSPEED, IFSPEEDIN, IFSPEEDOUT, IFADMINSTATUS, IFOPERSTATUS, IFNAME, PHYSMEDIA) VALUES
('router1.lab-IF-1', 1, 'FastEthernet0/0', 100000000, 100000000, 100000000, 1, 1, 'Fa0/0', 6),
('router1.lab-IF-2', 2, 'FastEthernet0/1', 100000000, 100000000, 100000000, 1, 1, 'Fa0/1', 6),
('router1.lab-IF-3', 3, 'Serial0/0', 1544000, 1544000, 1544000, 1, 1, 'Se0/0', 22),
('switch1.lab-IF-1', 1, 'GigabitEthernet0/1', 1000000000, 1000000000, 1000000000, 1, 1, 'Gi0/1', 6),
('switch1.lab-IF-2', 2, 'FastEthernet0/2', 100000000, 100000000, 100000000, 1, 1, 'Fa0/2', 6),
('switch1.lab-IF-3', 3, 'FastEthernet0/3', 100000000, 100000000, 100000000, 1, 2, 'Fa0/3', 6);
INSERT INTO IpAddress (NAME, PARENTNODE, IPADDR) VALUES
('router1.lab-IF-1', 'router1.lab', '127.0.0.2'),
('router1.lab-IF-2', 'router1.lab', '127.0.1.2'),
('router1.lab-IF-3', 'router1.lab', '127.0.2.2'),
('switch1.lab-IF-1', 'switch1.lab', '127.0.0.3'),
('switch1.lab-IF-2', 'switch1.lab', NULL),
('switch1.lab-IF-3', 'switch1.lab', NULL);
INSERT INTO SnmpNode (NAME, HCTRAFFIC) VALUES
('router1.lab', 'false'),
('switch1.lab', 'true'),
('winsrv1.lab', 'false'),
('linsrv1.lab', 'false');
-- Services: supported TCP services, those monitored per device, known Windows
-- services, those monitored on winsrv1.lab, and the services each Windows host runs.
INSERT INTO SupportedService (SERVICENAME, PORT) VALUES
('FTP', 21), ('SSH', 22), ('Telnet', 23), ('SMTP', 25), ('DNS', 53), ('HTTP', 80), ('POP3', 110),
('IMAP', 143), ('HTTPS', 443), ('MSSQL', 1433), ('MySQL', 3306);
INSERT INTO DeviceService (DEVICENAME, SERVICENAME, PORT) VALUES
('linsrv1.lab', 'HTTP', 80), ('linsrv1.lab', 'SSH', 22), ('linsrv1.lab', 'MySQL', 3306),
('winsrv1.lab', 'HTTP', 80), ('winsrv1.lab', 'MSSQL', 1433),
('router1.lab', 'Telnet', 23);
INSERT INTO NTService (SERVICENAME, NTNAME, DEFAULTACTION) VALUES
('Spooler', 'Print Spooler', 1), ('LanmanServer', 'Server', 0), ('W3SVC', 'World Wide Web Publishing', 1),
('MSSQLSERVER', 'SQL Server (MSSQLSERVER)', 1), ('Dhcp', 'DHCP Client', 0), ('Eventlog', 'Event Log', 0);
INSERT INTO DeviceNTService (DEVICENAME, NTNAME, ACTION, RETRIES) VALUES
('winsrv1.lab', 'Print Spooler', 1, 5), ('winsrv1.lab', 'Server', 0, 5);
INSERT INTO DeviceNTServiceRecord (DEVICENAME, SERVICENAME, SVCDISPLAYNAME, SVCSTATE) VALUES
('winsrv1.lab', 'Spooler', 'Print Spooler', 'Running'), ('winsrv1.lab', 'LanmanServer', 'Server', 'Running'),
('winsrv1.lab', 'W3SVC', 'World Wide Web Publishing', 'Running'), ('winsrv1.lab', 'Dnscache', 'DNS Client', 'Running'),
('winsrv1.lab', 'Eventlog', 'Event Log', 'Running'), ('winsrv1.lab', 'wuauserv', 'Automatic Updates', 'Stopped'),
('dc1.lab', 'NTDS', 'Active Directory Domain Services', 'Running'), ('dc1.lab', 'DNS', 'DNS Server', 'Running'),
('dc1.lab', 'Netlogon', 'Net Logon', 'Running');
INSERT INTO CriteriaOptions (ALARMCODE, TASK) VALUES
('Print Spooler', 'NTSERVICES'), ('Server', 'NTSERVICES');
-- Event-log rules; winsrv1.lab polls rules 1 and 2 every 600 s.
INSERT INTO EventLogRule (RULEID, RULENAME) VALUES
(1, 'Application Errors'),
(2, 'System Errors'),
(3, 'Security Audit Failures'),
(4, 'Disk Warnings'),
(5, 'Backup Failures');
INSERT INTO DeviceEventLogRule (DEVICENAME, RULEID) VALUES ('winsrv1.lab', 1), ('winsrv1.lab', 2);
INSERT INTO EventLogDevice (DEVICENAME, ACTIVE, PERIOD, LASTPOLLEDTIME) VALUES ('winsrv1.lab', 'true', 600, 0);
INSERT INTO EventLogRunnable (DEVICENAME, NEXTRUNTIME) VALUES ('winsrv1.lab', 600000);
-- URL monitors and their response-time polls; intranet-home's with a threshold.
INSERT INTO UrlMonitor (URLNAME, URLADDRESS, URLSTATUS, RESPONSETIME) VALUES
('intranet-home', 'http://127.0.0.1/intranet/', 5, 120),
('helpdesk', 'http://127.0.0.1/helpdesk/', 1, 0);
INSERT INTO PolledData (NAME, AGENT, OID, PERIOD, POLICYNAME, LABEL, POLLTYPE, PROTOCOL, YAXISTEXT, FAILURETHRESHOLD, INSTANCE,
	THRESHOLD, THRESHOLDNAME, THRESHOLDTYPE, THRESHOLDVALUE, REARMVALUE, SEVERITY, MESSAGE, CLRMESSAGE, SENDCLEAR) VALUES
('stat', 'intranet-home', '2.2.1.16', 300, 'OpManagerUrlStatusPoll', 'Url Response Time', 'node', 'HTTP', 'ms', 2, 'Url',
	'true', '1700000000100', 'max', '2000', '1500', '2', 'Intranet home page is slow', 'Intranet home page is back to normal', 'true'),
('stat', 'helpdesk', '2.2.1.16', 600, 'OpManagerUrlStatusPoll', 'Url Response Time', 'node', 'HTTP', 'ms', 1, 'Url',
	'false', '', '', '', '', '', '', '', '');
-- Credentials, dependency, poll protocol, device types. Passwords are base-coded.
INSERT INTO CredentialManager (CREDENTIALNAME, TYPE, DESCRIPTION) VALUES
('public-v1', 'SNMP v1/v2', 'Default read community'),
('lab-v2', 'SNMP v1/v2', 'Lab SNMP v2 agents'),
('win-admin', 'Windows', 'Windows Credentials'),
('linux-root', 'Linux', 'Telnet'),
('linux-ssh', 'Linux', 'SSH');
INSERT INTO SnmpCredentialDetails (CREDENTIALID, READCOMMUNITY, WRITECOMMUNITY, PORT, TIMEOUT, RETRIES, VERSION) VALUES
((SELECT CREDENTIALID FROM CredentialManager WHERE CREDENTIALNAME='public-v1'), 'public', 'private', 161, 5, 1, 'v1'),
((SELECT CREDENTIALID FROM CredentialManager WHERE CREDENTIALNAME='lab-v2'), 'linuxro', 'linuxrw', 1161, 5, 1, 'v2');
INSERT INTO CommonCredential (CREDENTIALID, USERNAME, PASSWORD) VALUES
((SELECT CREDENTIALID FROM CredentialManager WHERE CREDENTIALNAME='win-admin'), 'LAB\Administrator', 'd2lucGFzczE='),
((SELECT CREDENTIALID FROM CredentialManager WHERE CREDENTIALNAME='linux-root'), 'root', 'cm9vdHB3'),
((SELECT CREDENTIALID FROM CredentialManager WHERE CREDENTIALNAME='linux-ssh'), 'admin', 'YWRtaW5wdw==');
INSERT INTO LinuxPromptDetails (CREDENTIALID, PROMPT, LOGINPROMPT, PASSWORDPROMPT, PROTOCOL, PORTNUMBER) VALUES
((SELECT CREDENTIALID FROM CredentialManager WHERE CREDENTIALNAME='linux-root'), '#', 'login:', 'Password:', 'Telnet', 23),
((SELECT CREDENTIALID FROM CredentialManager WHERE CREDENTIALNAME='linux-ssh'), '$', 'login:', 'Password:', 'SSH', 22);
INSERT INTO DeviceDependency (NAME, DEPENDSON, DEPENDENCY) VALUES
('switch1.lab', 'router1.lab', 'Up');
INSERT INTO DevicePollSettings (NAME, PROTOCOL) VALUES
('router1.lab', 'SNMP'),
('switch1.lab', 'SNMP'),
('winsrv1.lab', 'ICMP'),
('linsrv1.lab', 'ICMP'),
('dc1.lab', 'ICMP');
INSERT INTO DeviceTemplate (TYPENAME, CATEGORY) VALUES
('Cisco 2600', 'Router'),
('Cisco Catalyst', 'Switch'),
('HP ProCurve', 'Switch'),
('Windows 2003', 'Server'),
('Windows 2008', 'Server'),
('Linux', 'Server'),
('Solaris', 'Server'),
('Windows XP', 'Desktop');
-- Files and folders on the Windows hosts, read by File.vbs/Folder.vbs's stand-in.
INSERT INTO DeviceFileRecord (DEVICENAME, PATH, ISFOLDER, SIZEBYTES, LASTMODIFIED) VALUES
('winsrv1.lab', 'C:\logs', 'true', 0, TIMESTAMP '2024-05-01 08:00:00'),
('winsrv1.lab', 'C:\logs\app.log', 'false', 5242880, TIMESTAMP '2024-05-02 10:15:00'),
('winsrv1.lab', 'C:\logs\error.log', 'false', 20480, TIMESTAMP '2024-05-02 09:30:00'),
('winsrv1.lab', 'C:\logs\archive', 'true', 0, TIMESTAMP '2024-04-01 00:00:00'),
('winsrv1.lab', 'C:\logs\archive\app-2024-03.log', 'false', 10485760, TIMESTAMP '2024-04-01 00:00:00'),
('winsrv1.lab', 'C:\shares', 'true', 0, TIMESTAMP '2024-03-01 12:00:00'),
('winsrv1.lab', 'C:\shares\report.xls', 'false', 1048576, TIMESTAMP '2024-05-03 16:45:00'),
('dc1.lab', 'C:\WINDOWS\NTDS', 'true', 0, TIMESTAMP '2024-01-10 09:00:00'),
('dc1.lab', 'C:\WINDOWS\NTDS\ntds.dit', 'false', 52428800, TIMESTAMP '2024-05-03 23:59:00');
-- Maps: a plain map, a business view and the networks map, with symbols and links.
-- ICONNAME is a file under /images/; X, Y the stored position (the layouts place symbols anew).
-- Link objName = the interface the link stands for.
INSERT INTO MapDB (NAME, LABEL, TOPOLOGY, IMAGENAME) VALUES
('Servers.netmap', 'Servers', 'grid', NULL),
('Lab_bview.netmap', 'Lab', 'star', NULL),
('TopoMap.netmap', 'Networks Map', 'grid', NULL);
INSERT INTO MapSymbol (MAPNAME, NAME, OBJNAME, LABEL, SYMTYPE, ICONNAME, X, Y, WIDTH, HEIGHT) VALUES
('Servers.netmap', 'winsrv1.lab', 'winsrv1.lab', 'Windows File Server', 'Windows 2003', 'server.png', 40, 40, 48, 48),
('Servers.netmap', 'linsrv1.lab', 'linsrv1.lab', 'Linux Web Server', 'Linux', 'server.png', 160, 40, 48, 48),
('Servers.netmap', 'dc1.lab', 'dc1.lab', 'Domain Controller', 'Windows 2003', 'server.png', 280, 40, 48, 48),
('Lab_bview.netmap', 'switch1.lab', 'switch1.lab', 'Access Switch', 'Cisco Catalyst', 'switch.png', 200, 160, 48, 48),
('Lab_bview.netmap', 'router1.lab', 'router1.lab', 'Core Router', 'Cisco 2600', 'router.png', 200, 30, 48, 48),
('Lab_bview.netmap', 'winsrv1.lab', 'winsrv1.lab', 'Windows File Server', 'Windows 2003', 'server.png', 80, 300, 48, 48),
('Lab_bview.netmap', 'linsrv1.lab', 'linsrv1.lab', 'Linux Web Server', 'Linux', 'server.png', 320, 300, 48, 48),
('TopoMap.netmap', 'router1.lab', 'router1.lab', 'Core Router', 'Cisco 2600', 'router.png', 40, 40, 48, 48),
('TopoMap.netmap', 'switch1.lab', 'switch1.lab', 'Access Switch', 'Cisco Catalyst', 'switch.png', 160, 40, 48, 48);
INSERT INTO MapLink (MAPNAME, LINKNAME, OBJNAME, LABEL, SOURCE, DEST, THICKNESS) VALUES
('Servers.netmap', 'dc1.lab_winsrv1.lab', 'dc1.lab', 'Directory link', 'dc1.lab', 'winsrv1.lab', 2),
('Lab_bview.netmap', 'router1.lab_switch1.lab', 'router1.lab-IF-1', 'Uplink', 'router1.lab', 'switch1.lab', 2),
('Lab_bview.netmap', 'switch1.lab_winsrv1.lab', 'switch1.lab-IF-2', 'Server Port 2', 'switch1.lab', 'winsrv1.lab', 2),
('Lab_bview.netmap', 'switch1.lab_linsrv1.lab', 'switch1.lab-IF-3', 'Spare Port 3', 'switch1.lab', 'linsrv1.lab', 2),
('TopoMap.netmap', 'router1.lab_switch1.lab', 'switch1.lab-IF-1', 'Uplink Port 1', 'router1.lab', 'switch1.lab', 2);
-- Traffic samples, 5 minutes apart: router1.lab-IF-1 (32-bit, IfRaw) 35% in / 12% out,
-- switch1.lab-IF-2 (64-bit, IfHCRaw) 85% in / 55% out, switch1.lab-IF-1 (IfHCRaw) 5% in / 2% out.
INSERT INTO IfRaw (ID, COLLECTIONTIME, DELTATIME, INOCTETS, OUTOCTETS) VALUES
((SELECT MOID FROM ManagedObject WHERE NAME='router1.lab-IF-1'), 1700000000000, 300000, 375000000, 375000000),
((SELECT MOID FROM ManagedObject WHERE NAME='router1.lab-IF-1'), 1700000300000, 300000, 1312500000, 450000000);
INSERT INTO IfHCRaw (ID, COLLECTIONTIME, DELTATIME, INOCTETS, OUTOCTETS) VALUES
((SELECT MOID FROM ManagedObject WHERE NAME='switch1.lab-IF-2'), 1700000000000, 300000, 375000000, 375000000),
((SELECT MOID FROM ManagedObject WHERE NAME='switch1.lab-IF-2'), 1700000300000, 300000, 3187500000, 2062500000),
((SELECT MOID FROM ManagedObject WHERE NAME='switch1.lab-IF-1'), 1700000300000, 300000, 1875000000, 750000000);
INSERT INTO UserPermissions (USERNAME, OPERATION) VALUES ('admin', '*');
-- Process monitors: device categories; the processes running on the Windows and the
-- Linux server; one monitor (sqlservr on winsrv1.lab) with thresholds, an alarm and an hour of
-- poll data; one CLI template (httpd) applied to linsrv1.lab.
INSERT INTO CategoryDefinition (CATEGORYID, CATEGORYNAME) VALUES
(1, 'Router'), (2, 'Switch'), (3, 'Server'), (4, 'Desktop'), (5, 'DomainController');
INSERT INTO ParentCategory (CATEGORYID, PARENTNAME) VALUES
(5, 'Server');
INSERT INTO DeviceProcess (DEVICENAME, PID, PROCESSNAME, EXECUTABLEPATH, ARGUMENTS) VALUES
('winsrv1.lab', 4, 'System', '', ''),
('winsrv1.lab', 612, 'services.exe', 'C:\WINDOWS\system32\services.exe', ''),
('winsrv1.lab', 1460, 'sqlservr.exe', 'C:\Program Files\SQL\sqlservr.exe', '-sMSSQLSERVER'),
('winsrv1.lab', 2088, 'w3wp.exe', 'C:\WINDOWS\system32\inetsrv\w3wp.exe', '-ap DefaultAppPool'),
('linsrv1.lab', 1, 'init', '/sbin/init', ''),
('linsrv1.lab', 812, 'sshd', '/usr/sbin/sshd', '-D'),
('linsrv1.lab', 1290, 'httpd', '/usr/sbin/httpd', '-k start'),
('linsrv1.lab', 1291, 'httpd', '/usr/sbin/httpd', '-k start -DFOREGROUND'),
('linsrv1.lab', 2044, 'java', '/usr/bin/java', '-Xmx512m -jar /opt/app/app.jar');
INSERT INTO ProcessDetails (ID, DEVICEID, PROCESSNAME, DISPLAYNAME, EXECUTABLEPATH, ARGUMENTS, MATCHPATH, MATCHARGS, PROTOCOL) VALUES
(1, (SELECT MOID FROM ManagedObject WHERE NAME='winsrv1.lab'), 'sqlservr.exe', 'SQL Server', 'C:\Program Files\SQL\sqlservr.exe', '-sMSSQLSERVER', TRUE, FALSE, 'SNMP'),
(2, (SELECT MOID FROM ManagedObject WHERE NAME='linsrv1.lab'), 'httpd', 'httpd', '/usr/sbin/httpd', '-k start', TRUE, FALSE, 'CLI');
ALTER TABLE ProcessDetails ALTER COLUMN ID RESTART WITH 100;
INSERT INTO ProcessCPUThreshold (ID, THRESHOLDVALUE, REARMVALUE, FAILURETHRESHOLD, THRESHOLDCONDITION) VALUES (1, 80, 70, 2, '>=');
INSERT INTO ProcessMEMThreshold (ID, THRESHOLDVALUE, REARMVALUE, FAILURETHRESHOLD, THRESHOLDCONDITION) VALUES (1, 512, 400, 1, '>=');
INSERT INTO ProcessInstanceCountThreshold (ID, THRESHOLDVALUE, REARMVALUE, FAILURETHRESHOLD, THRESHOLDCONDITION) VALUES (1, 1, NULL, 1, '=');
INSERT INTO ProcessAlarm (PROCESSID, SEVERITY, ALARMMESSAGE) VALUES (1, 2, 'CPU utilization of SQL Server is 85%');
INSERT INTO ProcessStatData (PROCESSID, POLLEDTIME, CPUUTIL, MEMUTIL, INSTANCECOUNT) VALUES
(1, DATEADD('MINUTE', -55, CURRENT_TIMESTAMP), 12.5, 410.0, 1),
(1, DATEADD('MINUTE', -45, CURRENT_TIMESTAMP), 35.0, 420.5, 1),
(1, DATEADD('MINUTE', -35, CURRENT_TIMESTAMP), 85.0, 455.0, 1),
(1, DATEADD('MINUTE', -25, CURRENT_TIMESTAMP), 60.5, 470.0, 1),
(1, DATEADD('MINUTE', -15, CURRENT_TIMESTAMP), 22.0, 430.0, 1),
(1, DATEADD('MINUTE', -5, CURRENT_TIMESTAMP), 17.0, 425.0, 1),
(1, DATEADD('DAY', -3, CURRENT_TIMESTAMP), 5.0, 300.0, 1);
INSERT INTO ProcessTemplates (TID, TEMPLATENAME, DISPLAYNAME, DESCRIPTION, EXECUTABLEPATH, ARGUMENTS, MATCHPATH, MATCHARGS, PROTOCOL) VALUES
(100000, 'httpd', 'httpd', 'Apache web server', '/usr/sbin/httpd', '-k start', TRUE, FALSE, 'CLI');
INSERT INTO ProcessTemplateAssociation (TID, ID) VALUES (100000, 2);
INSERT INTO COMMONTHRESHOLDVALUES (COMMONTHRESHOLDID, THRESHOLDVALUES, FAILURETHRESHOLD, THRESHOLDCONDITION, SEVERITY) VALUES
(90001, 90, 1, '>=', 1),
(90002, 2, 1, '=', 1);
INSERT INTO COMMONTHRESHOLDASSOCIATION (COMMONASSOCIATIONID, COMMONPOLLID, INSTANCE) VALUES
(90001, 100000, 'CPU'),
(90002, 100000, 'IC');
INSERT INTO COMMONREARMVALUES (COMMONREARMID, REARMVALUES) VALUES (90001, 75);
INSERT INTO ProcessCPUThreshold (ID, THRESHOLDVALUE, REARMVALUE, FAILURETHRESHOLD, THRESHOLDCONDITION) VALUES (2, 90, 75, 1, '>=');
INSERT INTO ProcessInstanceCountThreshold (ID, THRESHOLDVALUE, REARMVALUE, FAILURETHRESHOLD, THRESHOLDCONDITION) VALUES (2, 2, NULL, 1, '=');
-- Interfaces, ports and notification profiles. What the router and the switch report
-- on rediscovery: router1.lab-IF-2 is now down, router1.lab-IF-4 and switch1.lab-IF-4 are new.
INSERT INTO DeviceInterfaceRecord (DEVICENAME, RECIFINDEX, RECIFDESCR, RECIFNAME, RECIFSPEED, RECIFADMINSTATUS, RECIFOPERSTATUS, RECIFTYPE, RECIPADDR) VALUES
('router1.lab', 1, 'FastEthernet0/0', 'Fa0/0', 100000000, 1, 1, 6, '127.0.0.2'),
('router1.lab', 2, 'FastEthernet0/1', 'Fa0/1', 100000000, 1, 2, 6, '127.0.1.2'),
('router1.lab', 3, 'Serial0/0', 'Se0/0', 1544000, 1, 1, 22, '127.0.2.2'),
('router1.lab', 4, 'FastEthernet1/0', 'Fa1/0', 100000000, 1, 1, 6, '127.0.3.2'),
('switch1.lab', 1, 'GigabitEthernet0/1', 'Gi0/1', 1000000000, 1, 1, 6, '127.0.0.3'),
('switch1.lab', 2, 'FastEthernet0/2', 'Fa0/2', 100000000, 1, 1, 6, NULL),
('switch1.lab', 3, 'FastEthernet0/3', 'Fa0/3', 100000000, 1, 2, 6, NULL),
('switch1.lab', 4, 'FastEthernet0/4', 'Fa0/4', 100000000, 1, 1, 6, NULL);
INSERT INTO IntfMonitorTemplate (TEMPLATEID, MEDIATYPE, MONITORNAME, MONITOROID, MONITORINTERVAL) VALUES
(1, 6, 'Rx Traffic', '2.2.1.10', 300),
(2, 6, 'Tx Traffic', '2.2.1.16', 300),
(3, 22, 'Rx Traffic', '2.2.1.10', 600),
(4, 22, 'Tx Traffic', '2.2.1.16', 600);
INSERT INTO ManagedObject (NAME, DISPLAYNAME, TYPE, CLASSNAME, STATUS, STATE, PARENTKEY, MANAGED, STATUSPOLLENABLED, POLLINTERVAL) VALUES
('switch1.lab-Port-1', 'Port 1', 'Port', 'PortObject', 5, 1, 'switch1.lab', 'true', 'true', 300),
('switch1.lab-Port-2', 'Port 2', 'Port', 'PortObject', 1, 2, 'switch1.lab', 'true', 'true', 300),
('router1.lab-Port-23', 'Telnet', 'Port', 'PortObject', 5, 1, 'router1.lab', 'true', 'true', 300);
INSERT INTO PortObject (NAME) VALUES ('switch1.lab-Port-1'), ('switch1.lab-Port-2'), ('router1.lab-Port-23');
INSERT INTO NotificationProfile (ACTIONID, ACTIONNAME, ACTIONTYPE) VALUES
(1, 'Mail Admin', 'Send Email'),
(2, 'SMS On-call', 'Send SMS'),
(3, 'Restart Script', 'Run Program'),
(4, 'Helpdesk Ticket', 'Log a Ticket'),
(5, 'Status Page', 'Send URL Email'),
(6, 'Ping Command', 'Run System Command');
INSERT INTO CategoryIcon (CATEGORY, ICONNAME) VALUES
('Router', 'router.png'), ('Switch', 'switch.png'), ('Server', 'server.png'), ('Desktop', 'desktop.png'), ('DomainController', 'server.png');
-- Stored logins of the two servers whose processes are listed.
INSERT INTO HostResource (AGENTNAME, DEVICETYPE, USERNAME, PASSWORD, PROMPT, LOGINPROMPT, PASSWORDPROMPT, PORT, PROTOCOL) VALUES
('winsrv1.lab', 'Windows 2003', 'LAB\Administrator', 'winpass1', '', '', '', '', ''),
('linsrv1.lab', 'Linux', 'root', 'rootpw', '#', 'login:', 'Password:', '23', 'Telnet');
-- Monitors: the monitor catalogue; polls (monitors) of router1.lab and linsrv1.lab
-- and a status poll ('stat') per device, router1.lab's with a response-time threshold; collected
-- CPU values of router1.lab; the instances each device has for the multiple-instance graphs;
-- global credentials mapped to linsrv1.lab; the SNMP service on the Windows hosts.
INSERT INTO GraphDefinition (NAME, LABEL, OID, GRAPHTYPE, PROVIDER, YAXISTEXT, INTERVALSECS, VENDOR, APPLIESTO, GRAPHGROUP) VALUES
('CPUUtilization', 'CPU Utilization', '.1.3.6.1.2.1.25.3.3.1.2', 'node', 'SNMP', 'Percent', 300, '', '*', 'CPU'),
('MemoryUtilization', 'Memory Utilization', '.1.3.6.1.2.1.25.2.3.1.6', 'node', 'SNMP', 'Percent', 300, '', '*', 'Memory'),
('RouterCPULoad', 'Router CPU Load', '.1.3.6.1.4.1.9.2.1.58', 'node', 'SNMP', 'Percent', 300, 'Cisco', 'Cisco', 'CPU'),
('PartitionUsage', 'Partition Usage', '.1.3.6.1.2.1.25.2.3.1.6', 'multiplenode', 'SNMP', 'Percent', 900, '', '*', 'Disk'),
('LinuxLoad', 'Linux Load Average', 'loadavg', 'node', 'CLI', 'Load', 300, '', 'Linux', 'CPU'),
('LinuxDiskUsage', 'Linux Disk Usage', 'df', 'multiplenode', 'CLI', 'Percent', 900, '', 'Linux', 'Disk'),
('WMICPU', 'Windows CPU Utilization', 'Win32_Processor.LoadPercentage', 'node', 'WMI', 'Percent', 300, '', 'Windows', 'CPU'),
('WMIDiskUsage', 'Windows Disk Usage', 'Win32_LogicalDisk.FreeSpace', 'multiplenode', 'WMI', 'Percent', 900, '', 'Windows', 'Disk');
INSERT INTO PolledData (NAME, AGENT, OID, PERIOD, POLICYNAME, LABEL, POLLTYPE, PROTOCOL, YAXISTEXT, PORT, COMMUNITY, SNMPVERSION, FAILURETHRESHOLD,
	THRESHOLD, THRESHOLDNAME, THRESHOLDTYPE, THRESHOLDVALUE, REARMVALUE, SEVERITY, MESSAGE, CLRMESSAGE, CHECKNUMERIC) VALUES
('CPUUtilization', 'router1.lab', '.1.3.6.1.2.1.25.3.3.1.2.0', 300, 'CPUUtilization', 'CPU Utilization', 'node', 'SNMP', 'Percent', 161, 'public', 'v2', 2,
	'true', '1700000000000', 'max', '80', '70', '2', 'CPU Utilization is above 80%', 'CPU Utilization is back to normal', 'true'),
('MemoryUtilization', 'router1.lab', '.1.3.6.1.2.1.25.2.3.1.6.0', 600, 'MemoryUtilization', 'Memory Utilization', 'node', 'SNMP', 'Percent', 161, 'public', 'v2', 1,
	'false', '', '', '', '', '', '', '', 'true'),
('LinuxLoad', 'linsrv1.lab', 'loadavg.0', 300, 'LinuxLoad', 'Linux Load Average', 'node', 'CLI', 'Load', 1161, 'linuxro', 'v2', 1,
	'false', '', '', '', '', '', '', '', 'true'),
('/', 'linsrv1.lab', 'df.1', 900, 'LinuxDiskUsage', 'Linux Disk Usage', 'node', 'CLI', 'Percent', 1161, 'linuxro', 'v2', 1,
	'true', '1700000000001', 'max', '90', '85', '1', 'Disk / is above 90%', 'Disk / is back to normal', 'true');
INSERT INTO PolledData (NAME, AGENT, OID, POLICYNAME, LABEL, INSTANCE) VALUES
('stat', 'router1.lab', '2.2.1.16', 'stat', 'Response Time', 'ResponseTime'),
('stat', 'switch1.lab', '2.2.1.16', 'stat', 'Response Time', 'ResponseTime'),
('stat', 'winsrv1.lab', '2.2.1.16', 'stat', 'Response Time', 'ResponseTime'),
('stat', 'linsrv1.lab', '2.2.1.16', 'stat', 'Response Time', 'ResponseTime'),
('stat', 'dc1.lab', '2.2.1.16', 'stat', 'Response Time', 'ResponseTime');
UPDATE PolledData SET THRESHOLD='true', THRESHOLDNAME='1700000000002', THRESHOLDTYPE='max', THRESHOLDVALUE='500', REARMVALUE='300', SEVERITY='3',
	MESSAGE='Response time is above 500 ms', CLRMESSAGE='Response time is back to normal', FAILURETHRESHOLD=3 WHERE NAME='stat' AND AGENT='router1.lab';
INSERT INTO PollStats (POLLID, TTIME, VAL) SELECT ID, 1700000000000 + X * 300000, 40 + MOD(X * 7, 45) FROM PolledData, SYSTEM_RANGE(1, 20)
	WHERE NAME='CPUUtilization' AND AGENT='router1.lab';
INSERT INTO MonitorInstance (AGENT, GRAPHNAME, INSTANCEINDEX, INSTANCENAME) VALUES
('router1.lab', 'PartitionUsage', '1', 'flash:'),
('linsrv1.lab', 'PartitionUsage', '1', '/'), ('linsrv1.lab', 'PartitionUsage', '2', '/boot'),
('linsrv1.lab', 'LinuxDiskUsage', '1', '/'), ('linsrv1.lab', 'LinuxDiskUsage', '2', '/var'), ('linsrv1.lab', 'LinuxDiskUsage', '3', '/home'),
('winsrv1.lab', 'WMIDiskUsage', 'C', 'C:'), ('winsrv1.lab', 'WMIDiskUsage', 'D', 'D:');
INSERT INTO SNMPCredentialMap (MOID, CREDENTIALID) VALUES
((SELECT MOID FROM ManagedObject WHERE NAME='linsrv1.lab'), (SELECT CREDENTIALID FROM CredentialManager WHERE CREDENTIALNAME='lab-v2'));
INSERT INTO CLICredentialMap (MOID, CREDENTIALID) VALUES
((SELECT MOID FROM ManagedObject WHERE NAME='linsrv1.lab'), (SELECT CREDENTIALID FROM CredentialManager WHERE CREDENTIALNAME='linux-root'));
INSERT INTO DeviceNTServiceRecord (DEVICENAME, SERVICENAME, SVCDISPLAYNAME, SVCSTATE) VALUES
('winsrv1.lab', 'SNMP', 'SNMP Service', 'Stopped'), ('dc1.lab', 'SNMP', 'SNMP Service', 'Running');
-- Map editing: two business views, each with its group object "<x>_bv" (members in
-- GROUPNAMES) and links, a plain map, and the geographic map (symbols carry latitude/longitude).
-- admin's default business view is Depot.
INSERT INTO MapDB (NAME, LABEL, TOPOLOGY, IMAGENAME) VALUES
('Branch_bview.netmap', 'Branch', 'grid', NULL),
('Depot_bview.netmap', 'Depot', 'grid', NULL),
('WAN.netmap', 'WAN', 'grid', NULL),
('Google_Map.netmap', 'Google Map', 'grid', NULL);
INSERT INTO ManagedObject (NAME, DISPLAYNAME, TYPE, CLASSNAME, STATUS, STATE, PARENTKEY, MANAGED, STATUSPOLLENABLED, POLLINTERVAL) VALUES
('Branch_bv', 'Branch', 'group', 'ManagedGroupObject', 5, 1, NULL, 'true', 'true', 300),
('Depot_bv', 'Depot', 'group', 'ManagedGroupObject', 5, 1, NULL, 'true', 'true', 300);
INSERT INTO ManagedGroupObject (NAME, GROUPNAMES) VALUES
('Branch_bv', 'router1.lab,switch1.lab,linsrv1.lab'),
('Depot_bv', 'winsrv1.lab,dc1.lab');
INSERT INTO DefaultBusinessView (USERNAME, MAPNAME) VALUES ('admin', 'Depot_bview.netmap');
INSERT INTO MapSymbol (MAPNAME, NAME, OBJNAME, LABEL, SYMTYPE, ICONNAME, X, Y, WIDTH, HEIGHT) VALUES
('Branch_bview.netmap', 'router1.lab', 'router1.lab', 'Core Router', 'Cisco 2600', 'router.png', 40, 40, 48, 48),
('Branch_bview.netmap', 'switch1.lab', 'switch1.lab', 'Access Switch', 'Cisco Catalyst', 'switch.png', 200, 40, 48, 48),
('Branch_bview.netmap', 'linsrv1.lab', 'linsrv1.lab', 'Linux Web Server', 'Linux', 'server.png', 120, 180, 48, 48),
('Depot_bview.netmap', 'winsrv1.lab', 'winsrv1.lab', 'Windows File Server', 'Windows 2003', 'server.png', 40, 40, 48, 48),
('Depot_bview.netmap', 'dc1.lab', 'dc1.lab', 'Domain Controller', 'Windows 2003', 'server.png', 160, 40, 48, 48),
('WAN.netmap', 'router1.lab', 'router1.lab', 'Core Router', 'Cisco 2600', 'router.png', 40, 40, 48, 48);
INSERT INTO MapSymbol (MAPNAME, NAME, OBJNAME, LABEL, SYMTYPE, ICONNAME, PROPS) VALUES
('Google_Map.netmap', 'router1.lab', 'router1.lab', 'Core Router', 'Cisco 2600', 'router.png', 'latitude=51.5074' || CHAR(10) || 'longitude=-0.1278' || CHAR(10) || 'address=London' || CHAR(10));
INSERT INTO MapLink (MAPNAME, LINKNAME, OBJNAME, LABEL, SOURCE, DEST, THICKNESS) VALUES
('Branch_bview.netmap', 'router1.lab_switch1.lab', 'router1.lab-IF-2', 'Branch uplink', 'router1.lab', 'switch1.lab', 2),
('Branch_bview.netmap', 'switch1.lab_linsrv1.lab', 'switch1.lab-IF-3', 'Spare Port 3', 'switch1.lab', 'linsrv1.lab', 2),
('Depot_bview.netmap', 'dc1.lab_winsrv1.lab', 'dc1.lab', 'Directory link', 'dc1.lab', 'winsrv1.lab', 2);
-- Map list view: four desktops (Desktops.netmap, a category map), a branch office map
-- with a firewall, a printer and one desktop, Servers.netmap as the Server category's map;
-- firewall device templates; the firewall's polls; three virtual machines on one host.
INSERT INTO ManagedObject (NAME, DISPLAYNAME, TYPE, CLASSNAME, STATUS, STATE, PARENTKEY, MANAGED, STATUSPOLLENABLED, POLLINTERVAL) VALUES
('desk1.lab', 'Reception PC', 'Windows XP', 'OpManagerObject', 5, 1, NULL, 'true', 'true', 300),
('desk2.lab', 'Finance PC', 'Windows XP', 'OpManagerObject', 1, 2, NULL, 'true', 'true', 300),
('desk3.lab', 'Accounts PC', 'Windows XP', 'OpManagerObject', 3, 2, NULL, 'true', 'true', 300),
('desk4.lab', 'Training PC', 'Windows XP', 'OpManagerObject', 5, 1, NULL, 'true', 'true', 300),
('branchfw1.lab', 'Branch Firewall', 'Barracuda F18', 'OpManagerObject', 5, 1, NULL, 'true', 'true', 300),
('branchprn1.lab', 'Branch Printer', 'Unknown', 'OpManagerObject', 5, 1, NULL, 'true', 'true', 300),
('branchfw1.lab-IF-1', 'port1', 'Interface', 'SnmpInterface', 5, 1, NULL, 'true', 'true', 300),
('branchprn1.lab-IF-1', 'eth0', 'Interface', 'SnmpInterface', 5, 1, NULL, 'true', 'true', 300);
INSERT INTO TopoObject (NAME, IPADDRESS, ISSNMP, SNMPPORT, COMMUNITY, WRITECOMMUNITY, VERSION) VALUES
('desk1.lab', '127.0.0.21', 'false', 161, 'public', 'private', 'v1'),
('desk2.lab', '127.0.0.22', 'false', 161, 'public', 'private', 'v1'),
('desk3.lab', '127.0.0.23', 'false', 161, 'public', 'private', 'v1'),
('desk4.lab', '127.0.0.24', 'false', 161, 'public', 'private', 'v1'),
('branchfw1.lab', '127.0.0.31', 'true', 161, 'public', 'private', 'v2'),
('branchprn1.lab', '127.0.0.32', 'true', 161, 'public', 'private', 'v1');
INSERT INTO OpManagerObject (NAME, CATEGORY, OS, PROFILE, ADSTOREFILEPATH, ADSTOREDRIVE) VALUES
('desk1.lab', 'Desktop', 'Windows XP', '', '', ''),
('desk2.lab', 'Desktop', 'Windows XP', '', '', ''),
('desk3.lab', 'Desktop', 'Windows XP', '', '', ''),
('desk4.lab', 'Desktop', 'Windows XP', '', '', ''),
('branchfw1.lab', 'Firewall', '', '', '', ''),
('branchprn1.lab', 'Printer', '', '', '', '');
INSERT INTO SnmpInterface (NAME, IFINDEX, IFDESCR, IFSPEED, IFSPEEDIN, IFSPEEDOUT, IFADMINSTATUS, IFOPERSTATUS, IFNAME, PHYSMEDIA) VALUES
('branchfw1.lab-IF-1', 1, 'port1', 100000000, 100000000, 100000000, 1, 1, 'port1', 6),
('branchprn1.lab-IF-1', 1, 'eth0', 100000000, 100000000, 100000000, 1, 1, 'eth0', 6);
INSERT INTO IpAddress (NAME, PARENTNODE, IPADDR) VALUES
('branchfw1.lab-IF-1', 'branchfw1.lab', '127.0.0.31'),
('branchprn1.lab-IF-1', 'branchprn1.lab', '127.0.0.32');
INSERT INTO DeviceTemplate (TYPENAME, CATEGORY) VALUES
('Barracuda F18', 'Firewall'),
('Barracuda F80', 'Firewall');
INSERT INTO MapDB (NAME, LABEL, TOPOLOGY, IMAGENAME) VALUES
('Desktops.netmap', 'Desktops', 'grid', NULL),
('Branch.netmap', 'Branch Office', 'grid', NULL);
INSERT INTO MapSymbol (MAPNAME, NAME, OBJNAME, LABEL, SYMTYPE, ICONNAME, X, Y, WIDTH, HEIGHT) VALUES
('Desktops.netmap', 'desk1.lab', 'desk1.lab', 'Reception PC', 'Windows XP', 'desktop.png', 0, 0, 48, 48),
('Desktops.netmap', 'desk2.lab', 'desk2.lab', 'Finance PC', 'Windows XP', 'desktop.png', 0, 0, 48, 48),
('Desktops.netmap', 'desk3.lab', 'desk3.lab', 'Accounts PC', 'Windows XP', 'desktop.png', 0, 0, 48, 48),
('Desktops.netmap', 'desk4.lab', 'desk4.lab', 'Training PC', 'Windows XP', 'desktop.png', 0, 0, 48, 48),
('Branch.netmap', 'branchfw1.lab', 'branchfw1.lab', 'Branch Firewall', 'Barracuda F18', 'network.png', 0, 0, 48, 48),
('Branch.netmap', 'branchprn1.lab', 'branchprn1.lab', 'Branch Printer', 'Unknown', 'pc.png', 0, 0, 48, 48),
('Branch.netmap', 'desk4.lab', 'desk4.lab', 'Training PC', 'Windows XP', 'desktop.png', 0, 0, 48, 48);
INSERT INTO CategoryMapView (MAPNAME, CATEGORY) VALUES
('Desktops.netmap', 'Desktop'),
('Servers.netmap', 'Server');
INSERT INTO PolledData (NAME, AGENT, OID, PERIOD, POLICYNAME, LABEL) VALUES
('CPUUtilization', 'branchfw1.lab', '.1.3.6.1.2.1.25.3.3.1.2.0', 300, 'CPUUtilization', 'CPU Utilization');
INSERT INTO PolledData (NAME, AGENT, OID, POLICYNAME, LABEL, INSTANCE) VALUES
('stat', 'branchfw1.lab', '2.2.1.16', 'stat', 'Response Time', 'ResponseTime');
INSERT INTO PollStats (POLLID, TTIME, VAL) SELECT ID, 1700000300000, 37 FROM PolledData WHERE NAME='CPUUtilization' AND AGENT='branchfw1.lab';
INSERT INTO VirtualMachine (VMNAME, VMDISPNAME, VMIP, VMOSNAME, VMPOWERSTATE, VMMARKEDFORDELETE, VMMONAME, VMSEVERITY, VMSTATUSTIME, VMSTATSTIME,
	VHOSTID, VHOSTNAME, VMCPU, VMMEM, VMNWKBPS, VMDISKKBPS) VALUES
('vm-web01', 'Web Server VM', '127.0.0.41', 'Ubuntu Linux 22.04', 'Powered On', 'false', 'vm-web01', 2, 1700000300000, 1700000300000,
	'host-1', 'esx1.lab', 95, 85, 2048, 300),
('vm-db01', 'Database VM', '127.0.0.42', 'Windows Server 2008', 'Powered On', 'false', 'vm-db01', 5, 1700000300000, 1700000300000,
	'host-1', 'esx1.lab', 40, 60, 512, 4096),
('vm-old01', 'Retired Test VM', '127.0.0.43', 'Windows XP', 'Powered Off', 'true', NULL, 5, NULL, NULL,
	'host-1', 'esx1.lab', 0, 0, 0, 0);
-- Layer-2 data: the devices the last layer-2 collection found on switch1.lab's ports
-- (dc1.lab is on none); that collection; the networks map's layout tuning. No networks-map
-- settings: the map is set up by the settings job.
INSERT INTO L2Connectivity (SWITCHNAME, PORTNAME, DEVICENAME) VALUES
('switch1.lab', 'switch1.lab-IF-1', 'router1.lab'),
('switch1.lab', 'switch1.lab-IF-2', 'winsrv1.lab'),
('switch1.lab', 'switch1.lab-IF-3', 'linsrv1.lab');
INSERT INTO L2CollectionRun (REQUESTEDTIME, COMPLETEDTIME) VALUES (1700000000000, 1700000060000);
INSERT INTO NetworksMapUserProps (PROPNAME, PROPVALUE) VALUES
('radius', '150'), ('orientation', 'toptobottom'), ('treespacing', '130'), ('nodespacing', '110'),
('subtreespacing', '40'), ('balloonRadius', '130');
-- Maps in the ring, flow, switch and ethernet layouts: switch1.lab and the four devices linked
-- to it (X, Y left 0: the layout places the symbols); the other three maps copy Ring.netmap's.
INSERT INTO MapDB (NAME, LABEL, TOPOLOGY, IMAGENAME) VALUES
('Ring.netmap', 'Ring', 'ring', NULL),
('Flow.netmap', 'Flow', 'flow', NULL),
('Switch.netmap', 'Switch', 'switch', NULL),
('Ethernet.netmap', 'Ethernet', 'ethernet', NULL);
INSERT INTO MapSymbol (MAPNAME, NAME, OBJNAME, LABEL, SYMTYPE, ICONNAME, X, Y, WIDTH, HEIGHT) VALUES
('Ring.netmap', 'switch1.lab', 'switch1.lab', 'Access Switch', 'Cisco Catalyst', 'switch.png', 0, 0, 48, 48),
('Ring.netmap', 'router1.lab', 'router1.lab', 'Core Router', 'Cisco 2600', 'router.png', 0, 0, 48, 48),
('Ring.netmap', 'winsrv1.lab', 'winsrv1.lab', 'Windows File Server', 'Windows 2003', 'server.png', 0, 0, 48, 48),
('Ring.netmap', 'linsrv1.lab', 'linsrv1.lab', 'Linux Web Server', 'Linux', 'server.png', 0, 0, 48, 48),
('Ring.netmap', 'dc1.lab', 'dc1.lab', 'Domain Controller', 'Windows 2003', 'server.png', 0, 0, 48, 48);
INSERT INTO MapLink (MAPNAME, LINKNAME, OBJNAME, LABEL, SOURCE, DEST, THICKNESS) VALUES
('Ring.netmap', 'switch1.lab_router1.lab', 'switch1.lab-IF-1', 'Uplink Port 1', 'switch1.lab', 'router1.lab', 2),
('Ring.netmap', 'switch1.lab_winsrv1.lab', 'switch1.lab-IF-2', 'Server Port 2', 'switch1.lab', 'winsrv1.lab', 2),
('Ring.netmap', 'switch1.lab_linsrv1.lab', 'switch1.lab-IF-3', 'Spare Port 3', 'switch1.lab', 'linsrv1.lab', 2),
('Ring.netmap', 'switch1.lab_dc1.lab', 'switch1.lab', 'Directory link', 'switch1.lab', 'dc1.lab', 2);
INSERT INTO MapSymbol (MAPNAME, NAME, OBJNAME, LABEL, SYMTYPE, ICONNAME, X, Y, WIDTH, HEIGHT)
SELECT m.NAME, s.NAME, s.OBJNAME, s.LABEL, s.SYMTYPE, s.ICONNAME, 0, 0, 48, 48 FROM MapDB m, MapSymbol s
WHERE m.NAME IN ('Flow.netmap', 'Switch.netmap', 'Ethernet.netmap') AND s.MAPNAME = 'Ring.netmap';
INSERT INTO MapLink (MAPNAME, LINKNAME, OBJNAME, LABEL, SOURCE, DEST, THICKNESS)
SELECT m.NAME, l.LINKNAME, l.OBJNAME, l.LABEL, l.SOURCE, l.DEST, l.THICKNESS FROM MapDB m, MapLink l
WHERE m.NAME IN ('Flow.netmap', 'Switch.netmap', 'Ethernet.netmap') AND l.MAPNAME = 'Ring.netmap';
